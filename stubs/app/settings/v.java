// Stand-in for app.settings.v: the same R8 merge of Kotlin statics as s8.v under the package of the files that
// call it. z is kotlinx.coroutines.BuildersKt.launch with its defaults (a null context is the empty one; start 0
// is DEFAULT).
package app.settings;

public final class v {
    private v() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static kotlinx.coroutines.Job z(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, int start, kotlin.jvm.functions.Function2 block, int defaults) { return kotlinx.coroutines.BuildersKt.launch(scope, context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context, kotlinx.coroutines.CoroutineStart.values()[start], block); }
}
