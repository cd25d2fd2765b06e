/*
 * Dispatches one of three posted tasks by kind: showing the purchase card's content once billing
 * answers, running one wallpaper change, or recording the wallpapers a run picked and starting the
 * next run. The three untyped fields are cast to different types for each kind, so building it
 * with the wrong objects fails with ClassCastException only when run executes. The change run
 * suspends on the billing check and then loads both screens through WallpaperSetupCoroutine. The
 * recording step queues history saves on ProfileRepository.executor before it calls
 * changeWallpaper again.
 */
package androidx.emoji2.text

import app.cloud.ChangeEventType
import app.cloud.ThreadGuard
import app.cloud.WallpaperSetupCoroutine
import app.lambda.MultiTaskCallback
import app.wallpaper2.Wallpaper
import data.ProfileRepository
import entities.HistoryEntry
import it.galremex.changercloud.fragment.PurchaseCardFragment
import it.galremex.changercloud.service.SetWallpaperController
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import utils.usesRandomGroups

/**
 * Merged Runnable of the app (R8 put it under this library name); kind picks the role.
 * Kind 10 (first = SetWallpaperController, second = ThreadGuard, third = ChangeEventType): the body
 * of one change run, on the run's ThreadGuard executor (SetWallpaperController.changeWallpaper).
 * Kind 11 (first = SetWallpaperController, second/third = the home/lock Wallpaper or null): the
 * wallpapers WallpaperTask picked, handed to the main thread.
 */
class n_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : Runnable {

    override fun run() {
        // Any other kind matches no branch, so run does nothing.
        when (kind) {
            7 -> showPurchases()
            10 -> changeRun()
            11 -> applyPicked()
        }
    }

    // Kind 7 (first = the owned purchases, second = PurchaseCardFragment, third = its activity), posted by
    // PurchaseCardCallback kind 0 once billing has answered: the card shows the purchase, or the offer: the app's
    // products as rows and the lowest of their prices on the price line (MultiTaskCallback kind 2).
    private fun showPurchases() {
        val fragment = second as PurchaseCardFragment
        // With at least one owned purchase, no products are queried and the callback's third value
        // is null. With none, products are fetched first and the result of showProducts is passed
        // in its place.
        if ((first as List<*>).isNotEmpty()) {
            MultiTaskCallback(second, third, null, 2).invoke(first)
        } else {
            fragment.purchaseService.queryProducts({ products ->
                MultiTaskCallback(second, third, fragment.showProducts(products), 2).invoke(first)
            })
        }
    }

    private fun changeRun() {
        val controller = first as SetWallpaperController
        val thread = second as ThreadGuard
        val eventType = third as ChangeEventType
        // The run blocks its executor thread until both screens are loaded, so stopThreads
        // (shutdownNow) interrupts it.
        runBlocking {
            // Pro check: the billing answer is awaited before anything loads. Without a store,
            // or with no purchase, the answer is unpaid.
            val purchased = suspendCoroutine<Boolean> { continuation ->
                controller.gestureService.connect { connected ->
                    if (connected) {
                        // The continuation must be resumed exactly once, because resuming it a
                        // second time throws IllegalStateException.
                        controller.gestureService.checkPurchase(false, null, null) { owned ->
                            continuation.resume(owned)
                        }
                    } else {
                        continuation.resume(false)
                    }
                }
            }
            controller.isPro = purchased
            // The gate is told the check has answered. For an automatic change (service,
            // preference, purchase event) without the pro version it makes this run stale (its
            // id no longer matches app.threadId, so loading and scheduling stop) and asks for a
            // new check in an hour.
            MultiTaskCallback(eventType, controller, thread, 7).invoke(true)
            // Both screens report again in this run before the next change is scheduled.
            controller.homeLoaded = false
            controller.lockLoaded = false
            // Loads the home and the lock screen side by side; runBlocking returns once both
            // jobs are done.
            val setup = WallpaperSetupCoroutine(controller, thread, eventType, null)
            // The cast runs the suspend lambda with runBlocking's own scope as receiver, so the
            // jobs it starts are children that runBlocking waits for.
            @Suppress("UNCHECKED_CAST")
            (setup as suspend (CoroutineScope) -> Unit).invoke(this)
        }
    }

    private fun applyPicked() {
        val controller = first as SetWallpaperController
        val home = second as Wallpaper?
        val lock = third as Wallpaper?
        // The picked wallpapers are already in the session files (the renderer reloads on
        // last_time_set) and in MyApp's flows. Each one shown is added to history_table, off
        // the main thread.
        addToHistory(controller, home, true)
        // Home is recorded before lock, and addToHistory returns early for a screen whose
        // wallpaper is null.
        addToHistory(controller, lock, false)
        // The next run refills the caches and schedules the next change.
        controller.changeWallpaper(ChangeEventType.SERVICE)
    }

    // ref is the remote id, or the file path of a device-folder image (what filterHistory and
    // the device-folder pick compare with). Random-group profiles store the screen's current
    // group; other wallpapers keep their own.
    private fun addToHistory(controller: SetWallpaperController, wallpaper: Wallpaper?, isHome: Boolean) {
        if (wallpaper == null) return
        val profile = controller.wpData.sourceFor(isHome)
        // For example, a random-group profile whose screen state holds group 3 stores 3 even if
        // wallpaper.randomGroup differs. A null profile or another profile type stores the
        // wallpaper's own group.
        val group = if (profile != null && usesRandomGroups(profile)) controller.wpData.randomState(isHome).group
            else wallpaper.randomGroup
        // The entry is built on the calling thread and Date() is taken now, so the stored time is
        // when the pick was applied, not when the save runs.
        val entry = HistoryEntry(0L, Date(), wallpaper.idProfile, wallpaper.idRemote ?: wallpaper.fullPath, group)
        // Only the save goes to the executor, so addToHistory returns before the row is written,
        // and a failing save never reaches this caller.
        ProfileRepository.executor.execute { controller.historyRepository.save(entry) }
    }
}
