/*
 * Adapts a nullable one-argument callback into a no-argument action that passes null.
 */
package app.callbacks

class CallbackLambda (
    private val callback: Function1<Any?, Any?>?
) : Function0<Unit> {

    override fun invoke() {
        callback?.invoke(null)
    }
}
