// Stand-in for n4.f_2: com.google.android.gms.common.api.GoogleApi, which it extends; the constructor hands the
// real Api and settings held by the stand-ins app.tasks.e_2 and n4.e_2 on to GoogleApi's.
package n4;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

@SuppressWarnings({"unchecked", "rawtypes"})
public class f_2 extends GoogleApi {
    public f_2(Context context, app.tasks.e_2 api, Api.ApiOptions options, e_2 settings) {
        super(context, (Api) api.api, options, settings.settings);
    }
}
