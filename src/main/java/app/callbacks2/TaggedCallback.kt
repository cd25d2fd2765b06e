/*
 * Routes one callback through a tag so a single class can carry several unrelated bodies, with
 * `first` and `second` holding the values each body needs. `invoke` casts its argument to the type
 * the tag expects and calls the matching private method. Tags 4, 8 and any unlisted tag go to
 * `onCancelled`, which switches on the tag again. The caller must pair each tag with `first` and
 * `second` of the types that branch casts to, or the cast throws `ClassCastException`.
 */
package app.callbacks2

import android.os.CancellationSignal
import app.cloud.GoogleDriveClient
import app.prefs.PrefsHelper
import app.ui.list.DatabaseRunnable
import app.ui.list.ProfilesAdapter
import app.wallpaper2.ProfileEntity

class TaggedCallback(
    val first: Any?,
    val tag: Int,
    val second: Any?
) : Function1<Any?, Unit> {

    /**
     * Tags such as 0 or 1 fall through to `onCancelled`, whose else branch unlocks a `Mutex`.
     */
    override fun invoke(arg: Any?) {
        when (tag) {
            2 -> configureNavOptions(arg as x1.i0_2)
            3 -> onOpen(arg as h2.b_2)
            4 -> onCancelled(arg as Throwable?)
            5 -> postProfile((arg as Number).toLong())
            6 -> onResult(arg as Boolean)
            7 -> deliverValue((arg as Number).toInt())
            8 -> onCancelled(arg as Throwable?)
            else -> onCancelled(arg as Throwable?)
        }
    }

    /**
     * Tag 4 cancels the optional signal and then the `Job`, and tag 8 removes the posted
     * `Runnable` from `h`. Any other tag unlocks the mutex with `second` as owner, so the lock
     * must be held by that owner or `unlock` throws.
     */
    fun onCancelled(cause: Throwable?) {
        when (tag) {
            4 -> {
                val cancellationSignal = first as CancellationSignal?
                cancellationSignal?.cancel()
                (second as kotlinx.coroutines.Job).cancel(null)
            }
            8 -> (first as n9.c_2).h.removeCallbacks(second as Runnable)
            else -> (first as kotlinx.coroutines.sync.Mutex).unlock(second)
        }
    }

    private fun configureNavOptions(builder: x1.i0_2) {
        val animation = x1.d_2()
        animation.a = -1
        animation.b = -1
        // Both fields are set to -1 before `x1.b_2.l` runs, so any field it leaves untouched is
        // copied over as -1.
        x1.b_2.l.invoke(animation)
        val options = builder.a
        options.a = animation.a
        options.b = animation.b
        options.c = -1
        options.d = -1
        val destination = first as x1.b0_2?
        if (destination is x1.d0_2) {
            val controller = second as x1.u_2
            var found = false
            // The sequence starts at `destination` and follows `x1.b_2.n` until that returns null,
            // and `controller.g()` is read afresh on each step.
            for (node in generateSequence(destination, x1.b_2.n)) {
                val current = controller.g()
                if (node == current?.e) {
                    found = true
                    break
                }
            }
            // pop up to the start destination when the current one is outside this graph
            if (!found) {
                val startId = r1.b_2.e(controller.h()).m
                builder.d = startId
                val popUpTo = x1.v0_2()
                x1.b_2.m.invoke(popUpTo)
                builder.e = popUpTo.a
            }
        }
    }

    private fun onOpen(db: h2.b_2): Nothing {
        first as e2.b_2
        db.k(null)
        throw NullPointerException()
    }

    private fun postProfile(j: Long) {
        val adapter = first as ProfilesAdapter
        val activity = adapter.activity
        val profile = second as ProfileEntity
        // The profile work runs on the UI thread of the list's activity.
        activity.runOnUiThread(DatabaseRunnable(profile, j, adapter, 0))
    }

    /**
     * A false result signs the client out first, and `second` receives the same flag either way.
     */
    private fun onResult(z: Boolean) {
        if (!z) {
            (first as GoogleDriveClient).signInClient.signOut()
        }
        (second as Function1<Boolean, Unit>).invoke(z)
    }

    /**
     * The value stored at `index` in `second` is looked up and handed to `first`.
     */
    private fun deliverValue(index: Int) {
        val callback = first as Function1<Any?, Unit>
        callback.invoke((second as PrefsHelper).valueAt(index))
    }
}
