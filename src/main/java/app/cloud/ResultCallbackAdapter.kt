/*
 * Converts a raw result into the form the wrapped callback expects, chosen by scope: 0 passes a
 * Boolean through, 1 parses a String into a JSONArray, and 2 negates a Boolean. Scopes 3 to 6 pass
 * a list, and any other scope rebuilds a Throwable. Only that last branch returns the callback's
 * value, and every other branch returns Unit.
 */
package app.cloud

import org.json.JSONArray

class ResultCallbackAdapter(private val scope: Int, val callback: ((Any?) -> Any?)?) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (scope) {
            0 -> callback!!.invoke(it as Boolean)
            1 -> {
                // A null or non-String input throws here, before the try. Only parse failures lead
                // to a null being delivered.
                val s = it as String
                try {
                    val imagesList = JSONArray(s)
                    callback?.invoke(imagesList)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback?.invoke(null)
                }
            }
            2 -> callback!!.invoke(!(it as Boolean))
            3 -> deliverList(it as ArrayList<*>)
            4 -> deliverList(it as ArrayList<*>)
            5 -> deliverList(it as ArrayList<*>)
            6 -> deliverList(it as ArrayList<*>)
            else -> {
                // keep the rebuilt exception only when it carries the original message
                val exception = it as Throwable
                return runCatching {
                    val created = callback!!.invoke(exception) as Throwable
                    // For IOException("timeout"), a rebuilt message of "timeout" or
                    // "java.io.IOException: timeout" is kept. Any other message gives null, as do
                    // a null callback and a non-Throwable result.
                    if (exception.message != created.message && created.message != exception.toString()) null else created
                }.getOrNull()
            }
        }
        return Unit
    }

    fun deliverList(it: ArrayList<*>) {
        when (scope) {
            3, 4 -> callback!!.invoke(it)
            5 -> callback!!.invoke(it)
            else -> callback!!.invoke(it)
        }
    }
}
