/*
 * Drives the Effects tab of the running app to check three behaviours: the home/lock toggle
 * changes which set of blur, dim and grey values the three sliders show; releasing a slider writes
 * to the set being edited; and the link checkbox pins the toggle to home. After each step the test
 * reads the renderer inside the wallpaper engine to confirm it follows the tab, and checks
 * ThemeConstants.effectsLocked alongside the renderer's lockMode. Preferences are seeded before
 * the tab opens so the starting slider values are known.
 */
package it.galremex.changercloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import app.callbacks3.ThemeConstants;
import app.prefs.PrefsHelper;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import host.Device;

import it.galremex.changercloud.MainActivity;
import it.galremex.changercloud.MyApp;
import it.galremex.changercloud.R;
import it.galremex.changercloud.render.RenderController;
import it.galremex.changercloud.service.ChangerWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Effects tab, opened by its bottom-navigation item from the app's start,
 * with the live wallpaper running (its renderer reads the set the tab edits).
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsFragmentTest {

    /**
     * The cast shows the helper's secondary member is a SharedPreferences; the test seeds and
     * reads the effect values through it.
     */
    private static SharedPreferences prefs() {
        return (SharedPreferences) new PrefsHelper(RuntimeEnvironment.getApplication(), 15).secondary;
    }

    /** The user drags the slider to a point a quarter of the way along and lets go. */
    private static void drag(Slider slider) {
        // All three events share one down time and stay at one point, so the slider sees a press
        // and release a quarter of the way along. For a 400-pixel-wide slider that is x = 100,
        // with y at mid-height.
        long now = SystemClock.uptimeMillis();
        float x = slider.getWidth() / 4f;
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        // Called after the release so that work posted by the slider's listeners has run before
        // the caller reads the stored values.
        Device.idle();
    }

    @Test
    public void toggleSwitchesTheSetSlidersStoreAndLinkLocksTheToggleToHome() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        Device.runLiveWallpaper(main);
        // Read after the wallpaper is started, because the cast expects the application's listener
        // to be that engine.
        RenderController renderer = ((ChangerWallpaperService.MyWallpaperEngine)
                ((MyApp) RuntimeEnvironment.getApplication()).getListener()).renderController;
        // The home and lock values differ in every key (30/60, 100/200, 10/50), so each later
        // check can tell which set the sliders or the renderer show. commit() writes before the
        // tab is opened and reads them.
        prefs().edit().putInt("blur_amount", 30).putInt("dim_amount", 100).putInt("grey_amount", 10)
                .putInt("lock_blur_amount", 60).putInt("lock_dim_amount", 200).putInt("lock_grey_amount", 50).commit();
        EffectsFragment effects = (EffectsFragment) SettingsFragmentTest.openTab(main.get(), R.id.effectsFragment);
        View view = effects.requireView();
        Slider blur = view.findViewById(R.id.effects_blur);
        Slider dim = view.findViewById(R.id.effects_dim);
        Slider grey = view.findViewById(R.id.effects_grey);
        assertEquals(30f, blur.getValue(), 0f);
        assertEquals(100f, dim.getValue(), 0f);
        assertEquals(10f, grey.getValue(), 0f);

        // The lock set: the sliders show it and the wallpaper previews it.
        view.findViewById(R.id.effects_lock).performClick();
        // Lets the toggle's change reach the sliders and the renderer before they are checked.
        Device.idle();
        assertTrue(ThemeConstants.effectsLocked.getValue());
        assertEquals(60f, blur.getValue(), 0f);
        assertEquals(200f, dim.getValue(), 0f);
        assertEquals(50f, grey.getValue(), 0f);
        assertTrue(renderer.lockMode);
        // The renderer's dim key names the lock preference and its amount is the seeded lock value
        // 200, so the preview uses the lock set.
        assertEquals("lock_dim_amount", renderer.renderer.dimKey);
        assertEquals(200, renderer.renderer.dimAmount);

        // Each slider stores its value in the set being edited when it is let go.
        drag(blur);
        drag(dim);
        drag(grey);
        // Confirms the drag moved blur away from its seeded lock value of 60, so the stored-value
        // checks below compare a new value rather than an untouched one.
        assertNotEquals(60f, blur.getValue(), 0f);
        assertEquals((int) blur.getValue(), prefs().getInt("lock_blur_amount", -1));
        assertEquals((int) dim.getValue(), prefs().getInt("lock_dim_amount", -1));
        assertEquals((int) grey.getValue(), prefs().getInt("lock_grey_amount", -1));
        assertEquals((int) dim.getValue(), renderer.renderer.dimAmount);
        // The home blur value is still the seeded 30, so the drags wrote only to the lock set.
        assertEquals(30, prefs().getInt("blur_amount", -1));

        // Leaving the tab ends the preview; the tab opens again on the home set.
        SettingsFragmentTest.openTab(main.get(), R.id.settingsFragment);
        // Only switching to another tab happened here, and that alone clears both the shared flag
        // and the renderer's lock mode.
        assertFalse(ThemeConstants.effectsLocked.getValue());
        assertFalse(renderer.lockMode);
        // Reopening the tab builds a new fragment, so views are looked up again; the old
        // references belong to the discarded view.
        effects = (EffectsFragment) SettingsFragmentTest.openTab(main.get(), R.id.effectsFragment);
        view = effects.requireView();
        blur = view.findViewById(R.id.effects_blur);
        // The recreated tab starts on the home button and shows the home blur value, whatever was
        // selected before it closed.
        assertEquals(R.id.effects_home, ((MaterialButtonToggleGroup) view.findViewById(R.id.effects_screen)).getCheckedButtonId());
        assertEquals(30f, blur.getValue(), 0f);
        view.findViewById(R.id.effects_lock).performClick();
        Device.idle();
        assertTrue(renderer.lockMode);

        // Linking the effects goes back to the home set and locks the toggle there.
        ((CheckBox) view.findViewById(R.id.effects_link)).performClick();
        // Lets the link change take effect before the toggle, sliders and renderer are checked.
        Device.idle();
        assertTrue(prefs().getBoolean("link_effects", false));
        assertEquals(R.id.effects_home, ((MaterialButtonToggleGroup) view.findViewById(R.id.effects_screen)).getCheckedButtonId());
        assertFalse(view.findViewById(R.id.effects_home).isEnabled());
        assertFalse(view.findViewById(R.id.effects_lock).isEnabled());
        assertFalse(ThemeConstants.effectsLocked.getValue());
        // Blur falls back to the home value 30 even though lock was selected just before linking.
        assertEquals(30f, blur.getValue(), 0f);
        assertFalse(renderer.lockMode);
        assertEquals("dim_amount", renderer.renderer.dimKey);

        // The tab made anew keeps the link.
        SettingsFragmentTest.openTab(main.get(), R.id.settingsFragment);
        // A new fragment is built from the stored link_effects flag, so the checked box and the
        // disabled lock button survive recreation.
        view = SettingsFragmentTest.openTab(main.get(), R.id.effectsFragment).requireView();
        assertTrue(((CheckBox) view.findViewById(R.id.effects_link)).isChecked());
        assertFalse(view.findViewById(R.id.effects_lock).isEnabled());
    }
}
