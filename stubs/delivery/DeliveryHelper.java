// Stand-in for delivery.DeliveryHelper: kotlinx-coroutines' OnUndeliveredElementKt.callUndeliveredElementCatchingException
// and CoroutineExceptionHandlerKt.handleCoroutineException (MultiTaskCallback's bindCancellationFun kind). Each
// member hands on to the real one; the internal exception type is passed on as a RuntimeException.
package delivery;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

public final class DeliveryHelper {
    private DeliveryHelper() {
    }

    /**
     * previous must be null or an UndeliveredElementException; anything else throws
     * ClassCastException before the library call.
     */
    public static <E> RuntimeException deliverCatching(Function1<? super E, Unit> onUndeliveredElement, E element, Object previous) {
        return OnUndeliveredElementKt.callUndeliveredElementCatchingException(onUndeliveredElement, element, (UndeliveredElementException) previous);
    }

    public static void reportException(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
