// Stand-in for an R8 merge of Kotlin coroutine statics (R8 name settings.CoroutineUtils): plus is
// CoroutineContext.plus; launch is kotlinx.coroutines.BuildersKt.launch with its defaults (a null context is the
// empty one; start 0 is DEFAULT), as s8.v.z.
package settings;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static CoroutineContext plus(CoroutineContext receiver, CoroutineContext context) { return receiver.plus(context); }

    /**
     * The defaults mask is ignored, unlike Kotlin's launch$default, which picks defaults by its
     * bits; here only a null context becomes the empty one.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int defaults) { return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.values()[start], block); }
}
