// Stand-in for s8.v, an R8 merge of Kotlin statics: z is
// kotlinx.coroutines.BuildersKt.launch with its defaults (a null context is the empty one; start 0 is DEFAULT).
package s8;

public final class v {
    private v() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static kotlinx.coroutines.Job z(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, int start, kotlin.jvm.functions.Function2 block, int defaults) { return kotlinx.coroutines.BuildersKt.launch(scope, context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context, kotlinx.coroutines.CoroutineStart.values()[start], block); }
}
