// Stand-in for n4.b_2: com.google.android.gms.common.api.Api.ApiOptions, which it extends.
package n4;

import com.google.android.gms.common.api.Api;

public interface b_2 extends Api.ApiOptions {
}
