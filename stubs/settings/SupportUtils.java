// Stand-in for an R8 merge of library statics (R8 name settings.SupportUtils): findChildViewById is
// androidx.viewbinding.ViewBindings.findChildViewById; createScope is kotlinx.coroutines.CoroutineScope(context),
// seen through the dispatch.LaunchScope stand-in.
package settings;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import dispatch.LaunchScope;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SupportUtils {
    private SupportUtils() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }

    public static LaunchScope createScope(CoroutineContext context) { return CoroutineScopeKt.CoroutineScope(context)::getCoroutineContext; }
}
