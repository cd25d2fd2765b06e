package it.galremex.changercloud

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.animation.AnimatorUpdater

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.ui.NavigationUI

import app.ui.ClickDispatcher as PrefsClickListener

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.ContentBinding

import app.wallpaper2.WallpaperStore as ActivityBinding
import androidx.navigation.Navigation
import app.wallpaper2.Wallpaper

import data.ProfileRepository

import app.profile.ui.ActionClickListener
import app.profile.ui.NavDestinationListener as DestinationListener
import app.profile.ui.MainActivityCallback
import app.profile.ui.UiRunnable

import java.lang.ref.WeakReference

import navui.NavItemSelectedListener

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GoogleApiAvailabilityLight

import app.prefs.PrefsHelper

import prefwatch.PreferenceKeyListener

import com.google.android.gms.security.ProviderInstaller

import app.settings.DialogActions as DialogClickListener
import app.settings.DialogUtils
import app.settings.LoadingState
import app.settings.SecretCipher
import androidx.viewbinding.ViewBindings

import views.ProfileBinding

/**
 * Main screen: shows the home and lockscreen profiles, the current wallpapers and bottom
 * navigation, and resizes its info panel to fit one or two profiles.
 */
class MainActivity : AppCompatActivity() {

    val expandedHeight = 680
    val collapsedHeight = 460
    var currentHeight = collapsedHeight
    var isInfoVisible = false
    var profileListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    var baseHeight: Int = 0
    @JvmField
    var currentProfile: Wallpaper? = null

    lateinit var prefService: PrefsHelper
    lateinit var profileRep: ProfileRepository
    lateinit var binding: ActivityBinding

    /**
     * Needs prefService, profileRep and binding set first; onCreate calls it only after all three
     * exist, and onResume calls it again.
     */
    fun refreshProfileState() {
        val mainProfileIndex = prefService.getLongPref("current_profile", -1L)
        var mainLockProfileIndex = prefService.getLongPref("current_profile_lockscreen", -1L)

        // -1 means no lockscreen profile was chosen, so it follows the home profile and is written
        // back; the two then compare equal below. If home is also -1, -1 is stored again.
        if (mainLockProfileIndex == -1L) {
            mainLockProfileIndex = mainProfileIndex
            prefService.putLong("current_profile_lockscreen", mainLockProfileIndex)
        }

        profileRep.getProfile(mainProfileIndex, MainActivityCallback(this, 1))
        (((binding.contentMain as ContentBinding).g as ProfileBinding).container as LinearLayoutCompat).visibility =
            View.GONE
        (((binding.contentMain as ContentBinding).f as ProfileBinding).icon as ImageView)
            .setImageResource(R.drawable.ic_home_lock)

        // A separate lockscreen profile needs the taller panel (680 instead of 460). The new
        // height only takes effect on the next animateInfoPanel call, not on a panel already
        // shown.
        if (mainProfileIndex != mainLockProfileIndex) {
            currentHeight = expandedHeight
            profileRep.getProfile(mainLockProfileIndex, MainActivityCallback(this, 2))
        } else {
            currentHeight = collapsedHeight
        }
    }

    /**
     * Does nothing when the panel is already in the requested state, so repeated calls don't
     * restart the animation.
     */
    fun setHomeMode(visible: Boolean) {
        if (isInfoVisible == visible) return

        // With baseHeight 0 and currentHeight 460, showing animates 0 → 460 and hiding animates
        // 460 → 0.
        val heightAnimator = if (visible) {
            ValueAnimator.ofInt(baseHeight, currentHeight)
        } else {
            ValueAnimator.ofInt(currentHeight, baseHeight)
        }

        heightAnimator.addUpdateListener(AnimatorUpdater(2, this))

        val mainInfoLayoutAnimator = ObjectAnimator.ofFloat(
            (binding.contentMain as ContentBinding).h as RelativeLayout, "alpha", if (visible) 1f else 0f
        )
        val changeButtonAnimator = ObjectAnimator.ofFloat(
            (binding.contentMain as ContentBinding).c as ImageView, "alpha", if (visible) 1f else 0f
        )

        AnimatorSet().apply {
            playTogether(heightAnimator, mainInfoLayoutAnimator, changeButtonAnimator)
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            start()
        }

        // Set as soon as the animation starts, so a call with the opposite value during those 300
        // ms is accepted.
        isInfoVisible = visible
    }

    override fun onSupportNavigateUp(): Boolean {
        return Navigation.findNavController(this, R.id.nav_host_fragment_content_main).navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * isLoaded must hold a Boolean, or the cast throws. The post runs on a later turn of the main
     * loop, after these visibility changes are applied.
     */
    fun updateVisibility() {
        if (LoadingState.loadingState.value as Boolean) {
            ((binding.contentMain as ContentBinding).e as ConstraintLayout).visibility = View.VISIBLE
            (binding.wallpaperToSet as LinearLayoutCompat).visibility = View.GONE
            ((binding.contentMain as ContentBinding).b as BottomNavigationView).post(androidx.activity.TabStateRunnable(16, this))
        } else {
            ((binding.contentMain as ContentBinding).e as ConstraintLayout).visibility = View.GONE
            (binding.wallpaperToSet as LinearLayoutCompat).visibility = View.VISIBLE
        }
    }

    /**
     * currentProfile is set even to null, and home and lock calls share it, so it holds whichever
     * came last. runOnUiThread runs at once when already on the main thread.
     */
    fun applyProfile(profile: Wallpaper?, setAsHome: Boolean) {
        currentProfile = profile
        profile?.let {
            runOnUiThread(UiRunnable(this, it, setAsHome))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize Security Provider
        try {
            // Any failure here is handled and onCreate continues. A repairable error also raises a
            // notification and a dialog; a non-repairable one is only printed.
            ProviderInstaller.installIfNeeded(this)
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
            val availability = GoogleApiAvailability.getInstance()
            val code: Int = e.connectionStatusCode
            val intent: Intent? = availability.getErrorResolutionIntent(this, code, "n")
            // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
            val pendingIntent: PendingIntent? =
                if (intent == null) null else PendingIntent.getActivity(this, 0, intent, 201326592)

            // pendingIntent is null when no resolution intent exists; the notification is still
            // shown.
            availability.showErrorNotification(this, ConnectionResult(code, pendingIntent))

            val message = R.string.error_play_services

            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setMessage(message)
            dialogBuilder.setCancelable(false)
            dialogBuilder.setPositiveButton(R.string.go_to_play_store, DialogClickListener(1, this))
            dialogBuilder.show()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }

        // Initialize binding
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Each required view that is missing throws with the resource name, so a layout without
        // one of these IDs fails here rather than later.
        val contentView = ViewBindings.findChildViewById<View>(view, R.id.content_main)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.content_main)
            )
        val bottomNavigationView =
            ViewBindings.findChildViewById<BottomNavigationView>(contentView, R.id.bottomNavigationView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        contentView.resources.getResourceName(R.id.bottomNavigationView)
                )
        val buttonChangeWp = ViewBindings.findChildViewById<ImageView>(contentView, R.id.button_change_wp)
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.button_change_wp)
            )
        val cardView = ViewBindings.findChildViewById<CardView>(contentView, R.id.card_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.card_view)
            )
        val contentLayout = contentView as ConstraintLayout
        val homeProfileView = ViewBindings.findChildViewById<View>(contentView, R.id.home_profile)
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.home_profile)
            )
        val homeProfile = ProfileBinding.bind(homeProfileView)
        val lockProfileView = ViewBindings.findChildViewById<View>(contentView, R.id.lock_profile)
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.lock_profile)
            )
        val lockProfile = ProfileBinding.bind(lockProfileView)
        val mainInfoLayout = ViewBindings.findChildViewById<RelativeLayout>(contentView, R.id.main_info_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.main_info_layout)
            )
        val contentMain = ContentBinding(
            contentLayout,
            bottomNavigationView,
            buttonChangeWp,
            cardView,
            contentLayout,
            homeProfile,
            lockProfile,
            mainInfoLayout
        )
        val privacyPolicy = ViewBindings.findChildViewById<MaterialButton>(view, R.id.privacy_policy)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.privacy_policy)
            )
        val setWallpaper = ViewBindings.findChildViewById<MaterialButton>(view, R.id.set_wallpaper)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.set_wallpaper)
            )
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar)
            )
        val wallpaperToSet = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.wallpaper_to_set)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.wallpaper_to_set)
            )
        // The layout root must be a CoordinatorLayout, or this cast throws.
        val rootLayout = view as CoordinatorLayout
        val mainBinding = ActivityBinding()
        mainBinding.root = rootLayout
        mainBinding.contentMain = contentMain
        mainBinding.privacyPolicy = privacyPolicy
        mainBinding.setWallpaper = setWallpaper
        mainBinding.toolbar = toolbar
        mainBinding.wallpaperToSet = wallpaperToSet
        // binding is assigned before setContentView and before anything below reads it.
        binding = mainBinding
        setContentView(rootLayout)
        setSupportActionBar(binding.toolbar as Toolbar)

        // Navigation controller setup
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main)

        // Item selection drives navigation, and destination changes update the bottom bar through
        // a weak reference, so the listener does not keep the view alive.
        val navigationView = (binding.contentMain as ContentBinding).b as BottomNavigationView
        // setupWithNavController adds that destination listener and an item listener, which the next
        // line replaces with the same one (NavigationUI.onNavDestinationSelected).
        NavigationUI.setupWithNavController(navigationView, navController)
        navigationView.setOnItemSelectedListener(NavItemSelectedListener(3, navController))
        // Uses only binding, so it can run before prefService exists; refreshProfileState further
        // down cannot.
        updateVisibility()

        // Initialize preference service and profile repository
        prefService = PrefsHelper(this, 15)
        profileRep = ProfileRepository(this, 1)
        val changeWallpaperHelper = PrefsHelper(this, 14)

        // Register preference change listener, held by the activity since preferences keep
        // their listeners only weakly
        profileListener = PreferenceKeyListener(
                "current_profile",
                MainActivityCallback(this, 3),
                0
            )
        (prefService.secondary as SharedPreferences).registerOnSharedPreferenceChangeListener(profileListener)
        refreshProfileState()

        // Click listeners
        ((binding.contentMain as ContentBinding).c as ImageView)
            .setOnClickListener(PrefsClickListener(5, changeWallpaperHelper))

        (((binding.contentMain as ContentBinding).f as ProfileBinding).button as ImageView)
            .setOnClickListener(ActionClickListener(this, 0))

        (binding.privacyPolicy as MaterialButton).setOnClickListener(ActionClickListener(this, 1))

        val playServices = GoogleApiAvailability.getInstance()
        val availability: Int = playServices.isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)

        // Any non-zero result dims the set-wallpaper button and leaves it without a click
        // listener. Only the listed codes show a dialog, and !! throws if none is returned.
        if (availability != 0) {
            val requestCode = 2404
            when (availability) {
                1, 2, 3, 9 -> {
                    val dialog: Dialog = playServices.getErrorDialog(
                        this,
                        availability,
                        requestCode,
                        null
                    )!!
                    dialog.show()
                }
            }
            (binding.setWallpaper as MaterialButton).alpha = 0.5f
        } else {
            (binding.setWallpaper as MaterialButton).setOnClickListener(ActionClickListener(this, 2))
        }

        // Added after the bottom-nav listener; both receive every destination change.
        navController.addOnDestinationChangedListener(DestinationListener(this, navController))

        // applicationContext must be MyApp. The current values are applied immediately because the
        // collectors below wait until the activity reaches STARTED.
        val app = applicationContext as MyApp
        // Home wallpaper
        val homeContainer = app.homeWallpaper
        applyProfile(homeContainer.value as Wallpaper?, true)
        // Lockscreen wallpaper
        val lockContainer = app.lockWallpaper
        applyProfile(lockContainer.value as Wallpaper?, false)

        lifecycleScope.launch(
            context = EmptyCoroutineContext,
            start = CoroutineStart.DEFAULT
        ) {
            // Collection stops on onStop and restarts on onStart. Home and lock use separate
            // coroutines because collect suspends until its flow ends, so a second collect in the
            // same block would wait behind the first.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeContainer.collect { applyProfile(it as Wallpaper?, true) }
            }
        }

        lifecycleScope.launch(
            context = EmptyCoroutineContext,
            start = CoroutineStart.DEFAULT
        ) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                lockContainer.collect { applyProfile(it as Wallpaper?, false) }
            }
        }

        val cipher = SecretCipher()
        val testCipher = cipher.encrypt("test")

        Log.d("CIPHER", (testCipher.secondary as ByteArray).toString(Charsets.UTF_8))
        Log.d("CIPHER", cipher.decrypt(testCipher))

        val testCipher2 = cipher.encrypt("test 2")

        Log.d("CIPHER 2", (testCipher2.secondary as ByteArray).toString(Charsets.UTF_8))
        Log.d("CIPHER 2", cipher.decrypt(testCipher2))
    }

    /**
     * Visibility and profiles are re-read each time the activity returns, since the loading state
     * and the preferences may have changed meanwhile.
     */
    public override fun onResume() {
        updateVisibility()
        refreshProfileState()

        super.onResume()
    }

    companion object {
        const val noFlags: Int = 0
    }
}
