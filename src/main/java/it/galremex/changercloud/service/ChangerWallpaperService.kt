/*
 * Runs a live wallpaper whose frames are drawn by an OpenGL ES 2 renderer on its own GL thread,
 * while the main thread handles touches, gestures, wallpaper commands and preference events. The
 * service keeps one lifecycle registry, and each engine keeps a second, engine-level registry that
 * its render controller and other observers attach to. The engine observes the service registry,
 * and that observation is what moves the engine registry to STARTED (preview) or RESUMED. Work
 * that must run on the GL thread is wrapped in tasks and passed to queueEvent. A three-second idle
 * timer is restarted on every touch.
 */
package it.galremex.changercloud.service

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import app.cloud.ChangeEventType
import engine.EngineHandle
import app.cloud.ResetSourcesAction
import app.cloud.WallpaperEngineTask
import app.events.ChangePreferenceEvent as WallpaperEvent
import app.callbacks3.ThemeConstants as RenderFlags
import app.tasks.GestureService
import wallpaper.render.ComponentSizeChooser
import wallpaper.render.ClientVersionContextFactory
import wallpaper.render.WindowSurfaceFactory
import glwallpaper.GlRenderEngine
import glwallpaper.GlRenderService
import wallpaper.render.GLThread
import it.galremex.changercloud.MyApp
import it.galremex.changercloud.render.MuzeiBlurRenderer
import it.galremex.changercloud.render.RealRenderController
import it.galremex.changercloud.render.RenderController
import it.galremex.changercloud.util.LockscreenObserver
import it.galremex.changercloud.util.LoadingStateObserver
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext
import mapping.ActionIndex
import app.prefs.PrefsHelper
import app.wallpaper.RenderControllerAction
import app.wallpaper.RenderHost
import rendering.RendererCallbacks
import app.wallpaper2.WallpaperTask
import status.LiveWallpaperStatus
import app.preferences.Prefs
import app.ui.list.CallbackRunnable as RunnableWrapper

class ChangerWallpaperService : GlRenderService(), LifecycleOwner {

    /**
     * Service-wide lifecycle: set to STARTED in onCreate and destroyed in onDestroy. Each engine
     * observes it, and engine getLifecycle returns it.
     */
    val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun onCreate() {
        super.onCreate()
        // Moving from INITIALIZED straight to STARTED makes LifecycleRegistry send both ON_CREATE
        // and ON_START to observers.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onCreateEngine(): WallpaperService.Engine {
        return MyWallpaperEngine()
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    /**
     * Gets its lifecycle from the service registry but drives its own observers and coroutines
     * through engineLifecycle, so cancelling engine work never touches the service or other
     * engines.
     */
    inner class MyWallpaperEngine : GlRenderEngine(this@ChangerWallpaperService), LifecycleOwner,
        DefaultLifecycleObserver, RenderHost, RendererCallbacks, EngineHandle {

        lateinit var prefService: PrefsHelper
        lateinit var renderer: MuzeiBlurRenderer
        lateinit var renderController: RealRenderController
        /**
         * A per-engine registry that drives the render controller, loading-state, lockscreen and
         * set-wallpaper observers, separate from the service registry.
         */
        val engineLifecycle = LifecycleRegistry(this)
        @JvmField
        var wallpaperColors: WallpaperColors? = null
        var setWallpaperController: SetWallpaperController? = null

        lateinit var gestureService: GestureService
        val gestureDetector =
            GestureDetector(
                this@ChangerWallpaperService, WallpaperGestureListener(this@MyWallpaperEngine)
            )

        @JvmField
        var tapSkipped = false
        @JvmField
        var awaitingTap = false

        @JvmField
        var doubleTapJob: Job? = null
        var blurJob: Job? = null

        /**
         * Called from the service registry; preview engines stop at STARTED, so observers that
         * react only to ON_RESUME act for the real wallpaper alone.
         */
        override fun onStart(owner: LifecycleOwner) {
            val targetEvent =
                if (isPreview) Lifecycle.Event.ON_START else Lifecycle.Event.ON_RESUME
            engineLifecycle.handleLifecycleEvent(targetEvent)
        }

        /**
         * Returns the service registry, not engineLifecycle, so code that asks this engine for its
         * lifecycle sees the service's state.
         */
        override fun getLifecycle(): Lifecycle {
            return this@ChangerWallpaperService.lifecycleRegistry
        }

        /**
         * Debounce: each call cancels the pending job and starts a new three-second wait, so task
         * 2 runs on the GL thread only after three seconds pass with no further call. Because the
         * job lives in engineLifecycle's scope, destroying the engine cancels it.
         */
        fun resetBlurTimer() {
            if (!renderer.idleTimerDisabled) {
                blurJob?.cancel(null)
                blurJob = engineLifecycle.coroutineScope.launch {
                    delay(3000L)
                    queueEvent(WallpaperEngineTask(this@MyWallpaperEngine, 2))
                }
            }
        }

        fun updateEffects(locked: Boolean) {
            // Skipped while effectsLocked is true. A null or false value lets it through.
            if (RenderFlags.effectsLocked.value != true)
                renderController.applyEffects(
                    locked && !(prefService.secondary as SharedPreferences).getBoolean("link_effects", false)
                )
        }

        fun handleEvent(event: WallpaperEvent) {
            Log.d("onEvent service", event.type.toString())
            when (event.type) {
                // On API 27+, notifyColorsChanged makes the system ask onComputeColors again.
                ChangeEventType.CHANGE_CUSTOM_COLORS -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) this.notifyColorsChanged()
                else -> setWallpaperController?.let {
                    Log.d("SetWpController", "Event type: ${event.type}; isPreview: ${it.isPreview}")
                    // Branches on the enum's ordinal position, so reordering ChangeEventType
                    // changes which branch runs.
                    when (event.type.ordinal) {
                        2 -> it.runAction(ResetSourcesAction(it, event, 0))
                        3 -> {
                            // The two data slots are checked separately, so one event can queue
                            // two reset actions when both slots use the event's profile.
                            it.wpData.run {
                                if (data(true).profileId == event.profileId) it.runAction(
                                    ResetSourcesAction(it, event, 1)
                                )
                                if (data(false).profileId == event.profileId) it.runAction(
                                    ResetSourcesAction(it, event, 2)
                                )
                            }
                        }
                        // Runs the task off the main thread on a new executor; shutdown still lets
                        // the queued task finish, then the thread ends.
                        8 -> Executors.newSingleThreadExecutor()
                            .apply { execute(WallpaperTask(0L, it)); shutdown() }
                        else -> it.changeWallpaper(event.type)
                    }
                }
            }
        }

        // gesture: 1 = single tap, 2 = double tap
        fun handleGesture(gesture: Int) {
            // Only gesture codes 1 and 2 are valid; any other value throws.
            val setting = when (gesture) {
                1 -> gestureService.prefService.getStringPref("gesture_tap", "disabled")
                2 -> gestureService.prefService.getStringPref("gesture_double_tap", "no_effects")
                else -> throw NoWhenBranchMatchedException()
            }
            // Result 1 queues task 0 on the GL thread, and result 2 sends a MANUAL change through
            // handleEvent. Any other result does nothing.
            when (ActionIndex.of(GestureService.parseAction(setting))) {
                1 -> queueEvent(WallpaperEngineTask(this, 0))
                2 -> handleEvent(WallpaperEvent(ChangeEventType.MANUAL))
            }
        }

        override fun onCommand(
            action: String?, x: Int, y: Int, z: Int, extras: Bundle?, resultRequested: Boolean
        ): Bundle? {
            tapSkipped = true
            // A tap command that arrives while awaitingTap is set completes a double tap and
            // clears both flags. The base class still receives the command.
            if (action == WallpaperManager.COMMAND_TAP && awaitingTap) {
                handleGesture(2)
                awaitingTap = false
                tapSkipped = false
            }
            return super.onCommand(action, x, y, z, extras, resultRequested)
        }

        override fun onComputeColors(): WallpaperColors? {
            // Below API 27, or before wallpaperColors is set, the base implementation answers.
            if (wallpaperColors != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                val customColors = Prefs.getSharedPreferences(applicationContext).run {
                    if (!getBoolean("custom_computed_colors_enabled", false))
                        // Non-local return from the inline run: custom colours are disabled, so
                        // the stored colours are returned unchanged.
                        return wallpaperColors
                    getString("custom_computed_colors", "#1058C6,#6D4EA1,#4DB6AC")
                }?.run {
                    // Each entry may start with "#" and holds two hex digits per channel scaled to
                    // 0..1. For example, "FF8000" gives red 255/255 = 1.0, green 128/255 ≈ 0.502
                    // and blue 0.
                    split(",").map {
                        val str = if (it.startsWith("#")) it.substring(1) else it
                        Color.valueOf(
                            str.substring(0, 2).toInt(16).toFloat() / 255f,
                            str.substring(2, 4).toInt(16).toFloat() / 255f,
                            str.substring(4, 6).toInt(16).toFloat() / 255f
                        )
                    }
                }

                // Only the first three parsed colours are used, as primary, secondary and
                // tertiary.
                if (customColors != null) return WallpaperColors(customColors[0], customColors[1], customColors[2])
                else return wallpaperColors
            } else {
                return super.onComputeColors()
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            // The base engine is created first, before any fields that depend on it are built.
            super<GlRenderEngine>.onCreate(surfaceHolder)

            prefService = PrefsHelper(
                applicationContext, 15
            )

            gestureService = GestureService(
                this@ChangerWallpaperService, 19
            )

            renderer = MuzeiBlurRenderer(
                this@ChangerWallpaperService, this, isPreview
            )

            renderController = RealRenderController(
                this,
                this@ChangerWallpaperService,
                renderer,
                this,
                isPreview
            )
            // Added before ON_CREATE is sent, so the controller receives the full event sequence
            // from this registry.
            engineLifecycle.addObserver(renderController)

            // OpenGL ES 2 context
            if (glThread != null) {
                throw IllegalStateException("setRenderer has already been called for this instance.")
            }
            // Must be set before the GL thread is built, because the context factory below reads
            // it.
            eglContextClientVersion = 2

            // RGB888 config without alpha
            val configChooser = ComponentSizeChooser(8, 8, 8, 0, 2)
            val currentThread = glThread
            if (currentThread != null) {
                throw IllegalStateException("setRenderer has already been called for this instance.")
            }
            eglConfigChooser = configChooser

            // Attach the renderer and start the GL thread
            if (currentThread != null) {
                throw IllegalStateException("setRenderer has already been called for this instance.")
            }
            // Default factories are created only when none has been set.
            if (eglContextFactory == null) {
                eglContextFactory = ClientVersionContextFactory(eglContextClientVersion)
            }
            if (eglWindowSurfaceFactory == null) {
                eglWindowSurfaceFactory = WindowSurfaceFactory()
            }
            // The thread is built from the renderer and EGL helpers chosen above and started at
            // once.
            val thread = GLThread(renderer, eglConfigChooser, eglContextFactory, eglWindowSurfaceFactory)
            glThread = thread
            thread.start()

            // Render only when requested
            synchronized(thread.threadManager) {
                // Changed under the thread manager's lock because the running GL thread reads it.
                // After this, frames are drawn only on requestRender.
                thread.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
            }

            // Requests the first frame, since nothing draws on its own in this mode.
            requestRender()

            engineLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

            val context: Context = this@ChangerWallpaperService
            val loadingStateObserver = LoadingStateObserver()
            // Checks once whether this app is the active live wallpaper
            if (!LiveWallpaperStatus.checked) {
                val instance = WallpaperManager.getInstance(context)
                val isActive = LiveWallpaperStatus.isActive
                val wallpaperInfo = instance.wallpaperInfo
                isActive.value = wallpaperInfo?.packageName == context.packageName
                LiveWallpaperStatus.checked = true
                Log.d("value", isActive.value.toString())
            }
            // Observers added after ON_CREATE are brought up to the registry's current state as
            // soon as they are added.
            engineLifecycle.addObserver(loadingStateObserver)
            engineLifecycle.addObserver(LockscreenObserver(this@ChangerWallpaperService, this))
            // The service registry is already STARTED, so this call runs onStart at once and moves
            // engineLifecycle to STARTED or RESUMED.
            lifecycleRegistry.addObserver(this)

            // In the engine's own scope, so collecting ends when this engine is destroyed.
            engineLifecycle.coroutineScope.launch(EmptyCoroutineContext) {
                // Collecting runs only while the engine is at least STARTED and restarts on
                // re-entry. collectLatest drops unfinished work when a new value arrives.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    if (!isPreview) {
                        RenderFlags.effectsLocked.collectLatest {
                            renderController.applyEffects(it)
                            // Only the real wallpaper restarts the idle timer when effects unlock.
                            if (!it) resetBlurTimer()
                        }
                    } else {
                        RenderFlags.effectsLocked.collectLatest {
                            renderController.applyEffects(it)
                        }
                    }
                }
            }

            setWallpaperController = SetWallpaperController(
                this@ChangerWallpaperService, renderController, isPreview
            )
            engineLifecycle.addObserver(setWallpaperController!!)

            // Only a non-preview engine registers as the app's listener.
            if (!isPreview) (applicationContext as MyApp).listener = this@MyWallpaperEngine
        }

        override fun onDestroy() {
            // Removed first, so no later service event can move this engine's registry again.
            lifecycleRegistry.removeObserver(this)
            // Destroys the engine registry, which cancels its coroutines (idle timer, effect
            // collector) and notifies every observer.
            engineLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            // Task 1 is queued on the GL thread before the base engine is torn down.
            queueEvent(WallpaperEngineTask(this, 1))
            super<GlRenderEngine>.onDestroy()
        }

        override fun onOffsetsChanged(
            xOffset: Float,
            yOffset: Float,
            xOffsetStep: Float,
            yOffsetStep: Float,
            xPixelOffset: Int,
            yPixelOffset: Int
        ) {
            super.onOffsetsChanged(
                xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset
            )
            // Only the horizontal offset reaches the renderer.
            renderer.setNormalOffsetX(xOffset)
        }

        override fun onTouchEvent(motionEvent: MotionEvent) {
            super.onTouchEvent(motionEvent)
            // Each touch feeds the gesture detector and restarts the idle timer.
            gestureDetector.onTouchEvent(motionEvent)
            resetBlurTimer()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            val controller: RenderController = renderController
            // When hidden, only the flag changes. Becoming visible queues the controller action on
            // the GL thread and then requests a frame.
            controller.visible = visible
            if (visible) {
                val action = RenderControllerAction(controller, 1)
                val host = controller.callbacks
                (host as MyWallpaperEngine).queueEvent(RunnableWrapper(action, 5))
                host.requestRender()
            }
        }
    }
}
