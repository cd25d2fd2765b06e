package app.lambda

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import app.callbacks2.TaggedCallback as ResultCallback
import channel.ChannelCallback
import app.channel.ChannelSegments
import app.cloud.ChangeEventType
import app.cloud.GoogleDriveClient
import app.cloud.ThreadGuard
import app.cloud.WallpaperException
import com.android.billingclient.api.Purchase
import delivery.DeliveryHelper
import entries.BackStackEntryFactory
import fragments.ListBackStackOperator
import it.galremex.changercloud.fragment.PurchaseCardFragment
import it.galremex.changercloud.service.SetWallpaperController
import kotlin.coroutines.CoroutineContext
import app.prefs.PrefsHelper
import app.model.ImageSearchRequest
import app.tasks.GestureService as BillingHelper
import app.tasks.TaskRunnable
import app.wallpaper2.ProfileEntity
import app.wallpaper2.Wallpaper
import java.util.ArrayList

/**
 * One callable that serves several call sites. kind picks the branch, and the branch decides how
 * payload, owner and extra are cast, so a wrong kind fails with ClassCastException.
 */
class MultiTaskCallback(
    val payload: Any?,   // 第一个捕获值(含义随 kind 而定)
    val owner: Any?,     // 第二个捕获值(含义随 kind 而定)
    val extra: Any?,     // 第三个捕获值(含义随 kind 而定)
    val kind: Int        // 实现类型
) : (Any?) -> Any? {

    fun handleError(cause: Throwable) {
        when (kind) {
            // When payload is the sentinel, nothing happens and no error is raised.
            8 -> if (payload !== ChannelSegments.SENTINEL) {
                (owner as ChannelCallback).javaClass
                // 此路径总是以空指针异常结束
                throw NullPointerException()
            }
            else -> {
                val callback = payload as (Any?) -> Unit
                val job = extra as CoroutineContext
                // Passes owner to the callback. Anything it throws is returned here and reported
                // against the job instead of propagating.
                val exception = DeliveryHelper.deliverCatching(callback, owner, null)
                if (exception != null) {
                    DeliveryHelper.reportException(job, exception)
                }
            }
        }
    }

    fun onPurchases(list: List<Purchase>) {
        when (kind) {
            2 -> {
                Log.d("Purchased", list.toString())

                // Only the first purchase is handled. An empty list runs a kind 15 task on the UI
                // thread instead.
                if (list.isNotEmpty()) {
                    (payload as PurchaseCardFragment).handlePurchase(list[0], false)
                } else {
                    (owner as Activity).runOnUiThread(
                        TaskRunnable(
                            payload as Any?,
                            15,
                            extra as String?
                        )
                    )
                }
            }
            5 -> {
                // Appends into payload's list in place, in this order: owner's purchases first,
                // then list.
                val all = payload as ArrayList<Purchase>
                all.addAll(owner as List<Purchase>)
                all.addAll(list)
                (extra as (ArrayList<Purchase>) -> Unit).invoke(all)
            }
            else -> (payload as BillingHelper).queryInAppPurchases(
                MultiTaskCallback(owner, list, extra, 5),
                false
            )
        }
    }

    override fun invoke(p0: Any?): Any? {
        when(kind) {
            // Only kind 0 returns something other than Unit: the entry to keep, or null.
            0 -> return invoke(p0 as NavBackStackEntry)
            1 -> {
                invoke(p0 as androidx.lifecycle.LifecycleOwner?)
            }
            2, 5, 6 -> {
                onPurchases(p0 as List<Purchase>);
            }
            4 -> {
                val array = p0 as org.json.JSONArray?
                android.util.Log.i(
                    "JSON ARRAY (" + (payload as ImageSearchRequest).label + ")",
                    array.toString()
                )
                val list: ArrayList<Wallpaper?> = ArrayList()
                // A null array gives the consumer null, while an empty array gives it an empty
                // list.
                if (array != null) {
                    var j = 0
                    val size: Int = array.length()
                    while (j < size) {
                        val obj = array.getJSONObject(j)
                        Log.d("obj", obj.toString())
                        list.add(Wallpaper(
                            null,
                            null,
                            app.model.WallpaperSize(obj.get("width").toString() + "x" + obj.get("height")),
                            (owner as ProfileEntity).id,
                            obj.get("id") as String?,
                            obj.get("url_full") as String?,
                            obj.get("url_regular") as String?,
                            obj.get("url_small") as String?,
                            (payload as ImageSearchRequest).source,
                            null,
                            obj.get("userName") as String?,
                            8351
                        ))
                        j++
                    }
                    (extra as ((List<Wallpaper?>?) -> Unit)?)?.invoke(list)
                    return Unit
                }
                (extra as ((List<Wallpaper?>?) -> Unit)?)?.invoke(null)
            }
            3, 7 -> {
                onCheckResult(p0 as Boolean)
            }
            else -> handleError(p0 as Throwable)
        }
        return Unit
    }

    private fun invoke(owner: androidx.lifecycle.LifecycleOwner?) {
        val observer = payload as ListBackStackOperator
        val fragment = this.owner as Fragment
        // The observer is attached only when a new owner exists and no pending operation is queued
        // for this fragment's tag.
        if (owner != null
            && observer.pendingOperations.none { it.first == fragment.tag }
        ) {
            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            // This keeps a DESTROYED or INITIALIZED view lifecycle from receiving the observer.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                lifecycle.addObserver(
                    observer.viewObserverFactory.invoke(extra as NavBackStackEntry) as androidx.lifecycle.LifecycleObserver
                )
            }
        }

    }
    private fun invoke(backStackEntry: NavBackStackEntry): NavBackStackEntry? {
        // Entries whose destination is not a RoomStatement are dropped by returning null.
        val destination = backStackEntry.destination as? RoomStatement ?: return null
        val navigator = payload as SyncContinuation
        val arguments = backStackEntry.arguments
        val navOptions = owner as NavOptions?
        val destination2 = navigator.navigate(
            destination,
            arguments, navOptions
        )
        return if (destination2 == null) {
            null
        } else if (destination2 == destination) {
            backStackEntry
        } else {
            val state = navigator.state()
            val newArguments = destination2.withDefaultArguments(backStackEntry.arguments)
            val controller = state.controller
            BackStackEntryFactory.create(
                controller.context,
                destination2,
                newArguments,
                controller.hostLifecycleState(),
                controller.viewModel
            )
        }

    }

    fun onCheckResult(checked: Boolean) {
        when (kind) {
            3 -> {
                if (checked) {
                    try {
                        GoogleDriveClient.logRootFolders(payload as GoogleDriveClient?)
                        (owner as (Boolean) -> Unit).invoke(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // On a recoverable auth failure, the consent intent is launched and a kind
                        // 6 callback is registered to handle the result. Other exceptions give
                        // owner false.
                        if (e is UserRecoverableAuthIOException) {
                            val helper = extra as PrefsHelper
                            val intent = Intent(e.intent)
                            helper.resultCallback = ResultCallback(payload, 6, owner)
                            helper.activityResult.launch(intent)
                        } else (owner as (Boolean) -> Unit).invoke(false)
                    }
                    return
                }
                (owner as (Boolean) -> Unit).invoke(false)
            }
            else -> {
                var fromService = false
                if (checked) {
                    val eventType = payload as ChangeEventType
                    // This is true only when checked, the event is one of these three types, and
                    // the controller is not pro.
                    fromService =
                        (eventType == ChangeEventType.SERVICE || eventType == ChangeEventType.CHANGE_PREFERENCE || eventType == ChangeEventType.PURCHASE_PRO_VERSION) && !(owner as SetWallpaperController).isPro
                }
                try {
                    val guard = extra as ThreadGuard
                    val interval = (owner as SetWallpaperController).maxThreadId
                    // interval is the thread-id bound (ids wrap below it), so twice it never equals
                    // app.threadId: the running change stops at its next id check.
                    if (fromService) {
                        // The id is set to double the interval, for example 30 becomes 60. The
                        // exception that follows is caught right below and schedules a recheck
                        // after 3600000 ms, which is one hour.
                        guard.id = interval * 2
                        throw WallpaperException("Pro Locked Exception")
                    }
                } catch (e: WallpaperException) {
                    Log.d("ProLockedException", "check again after 1 hour")
                    (owner as SetWallpaperController).scheduleCheck(3600000L)
                    e.printStackTrace()
                }
            }
        }
    }
}
