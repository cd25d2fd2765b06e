/*
 * Exercises the Settings tab with the live wallpaper running and reads results in three places:
 * the views, the preferences reached through PrefsHelper kind 15's secondary object, and the
 * engine's events, collected from ShadowLog under the tag "onEvent service". openSettings starts
 * MainActivity, runs the live wallpaper and clicks the Settings item. Dialogs are taken from
 * Device.shownDialog and closed through their AlertDialog buttons, with Device.idle after each
 * action so queued work lands before the asserts. The tests cover the time type, the frequency and
 * timetable dialogs, custom colours with the picker's recent colours, the gesture rows, and a
 * fresh tab reading stored values.
 */
package it.galremex.changercloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsHelper;

import com.github.dhaval2404.colorpicker.ColorPickerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import host.Device;

import it.galremex.changercloud.MainActivity;
import it.galremex.changercloud.MyApp;
import it.galremex.changercloud.R;
import it.galremex.changercloud.service.ChangerWallpaperService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import utils.ChangerUtilsKt;

/**
 * The Settings tab, opened by its bottom-navigation item from the app's start, with
 * the live wallpaper running (its engine hears the settings' events).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Public so other tests can reuse it. After the click and the settle, it returns the nav
     * host's primary navigation fragment, which is the shown destination.
     */
    public static Fragment openTab(MainActivity activity, int item) {
        BottomNavigationView bottom = (BottomNavigationView) activity.binding.contentMain.b;
        bottom.findViewById(item).performClick();
        Device.settle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The app started, the live wallpaper picked, then the Settings tab opened. */
    private static SettingsFragment openSettings() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        // The wallpaper runs before the tab opens, so an engine exists to receive the events the
        // settings send.
        Device.runLiveWallpaper(main);
        return (SettingsFragment) openTab(main.get(), R.id.settingsFragment);
    }

    private static SharedPreferences prefs() {
        // The helper's secondary object is cast to SharedPreferences. Every stored-value assert in
        // these tests reads through it.
        return (SharedPreferences) new PrefsHelper(RuntimeEnvironment.getApplication(), 15).secondary;
    }

    /** The events the wallpaper engine received (it logs each one under "onEvent service"). */
    private static List<String> engineEvents() {
        // Collected anew on each call from everything logged so far in the test, so a contains
        // check passes for any event sent since the start, not only the latest one.
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("onEvent service")) {
            events.add(item.msg);
        }
        return events;
    }

    private static void click(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        // Idling after the click lets the listener's queued work, such as preference writes and
        // engine notices, finish before the asserts.
        Device.idle();
    }

    private static List<String> rowTexts(RecyclerView recycler) {
        // Idling first lets pending adapter updates lay out. Only laid-out children are read, and
        // each row's texts are joined with spaces, for example "TAP Disabled".
        Device.idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            texts.add(String.join(" ", Device.texts(recycler.getChildAt(i))));
        }
        return texts;
    }

    // Time type (TimeToggleListener, updateTimeButton); the controller's wait follows it
    @Test
    public void timeTypeToggleStoresTheTypeTellsTheEngineAndRelabelsTheButton() throws Exception {
        SettingsFragment settings = openSettings();
        View view = settings.requireView();
        TextView chooseTime = view.findViewById(R.id.choose_time);
        // Frequency is the starting type, so the button offers choose_frequency.
        assertEquals(settings.getString(R.string.choose_frequency), chooseTime.getText().toString());

        // The timetables button stores "timetables", which prefService maps to type 2, and the
        // engine receives CHANGE_PREFERENCE_FORCED.
        view.findViewById(R.id.time_timetables).performClick();
        Device.idle();
        assertEquals("timetables", prefs().getString("time_type", null));
        assertEquals(2, settings.prefService.getTimeType());
        assertTrue(engineEvents().contains("CHANGE_PREFERENCE_FORCED"));
        assertEquals(settings.getString(R.string.manage_timetables), chooseTime.getText().toString());
        // The controller's wait now runs to the next timetable time (00:00 or 12:00 by default).
        assertTrue(ChangerUtilsKt.waitingMillis(prefs()) <= 12 * 3_600_000L);

        view.findViewById(R.id.time_frequency).performClick();
        Device.idle();
        assertEquals("frequency", prefs().getString("time_type", null));
        assertEquals(settings.getString(R.string.choose_frequency), chooseTime.getText().toString());
        // Back on frequency, the wait is the stored default of 3600 s, that is 3_600_000 ms.
        assertEquals(3_600_000L, ChangerUtilsKt.waitingMillis(prefs()));
    }

    // Frequency dialog (SettingsClickListener 0, SliderInfoListener, MinuteSliderListener, FrequencyConfirmListener)
    @Test
    public void frequencyDialogKeepsTenMinutesWarnsUnderThirtyOneAndStoresSeconds() throws Exception {
        SettingsFragment settings = openSettings();
        // Because the type is frequency, choose_time opens the slider dialog rather than the
        // timetables one.
        settings.requireView().findViewById(R.id.choose_time).performClick();
        Device.idle();
        Dialog dialog = Device.shownDialog();
        assertNotNull(dialog);
        TextView text = dialog.findViewById(R.id.text);
        TextView warning = dialog.findViewById(R.id.negative_alert_text);
        Slider hours = dialog.findViewById(R.id.hours);
        Slider minutes = dialog.findViewById(R.id.minutes);
        Slider days = dialog.findViewById(R.id.days);
        // The stored default is 3600 s: one hour.
        assertEquals(settings.getString(R.string.pref_manage_frequency_text, 0, 1, 0), text.getText().toString());
        // The one-hour default is above the warning bound, so the warning starts gone.
        assertEquals(View.GONE, warning.getVisibility());

        // Down to zero hours: the minutes are raised to the 10-minute floor and the warning shows.
        hours.setValue(0f);
        // At zero hours, the minutes slider's lower bound becomes 10 and its value is lifted to
        // meet it.
        assertEquals(10f, minutes.getValue(), 0f);
        assertEquals(10f, minutes.getValueFrom(), 0f);
        // 10 minutes in total is under the warning bound, so the warning shows; raising the
        // minutes to 45 hides it again.
        assertEquals(View.VISIBLE, warning.getVisibility());
        minutes.setValue(45f);
        assertEquals(View.GONE, warning.getVisibility());
        days.setValue(1f);
        // The text takes days, hours and minutes in that order: 1, 0 and 45.
        assertEquals(settings.getString(R.string.pref_manage_frequency_text, 1, 0, 45), text.getText().toString());

        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // Stored in seconds, 86400 + 45*60 = 89100. The controller's wait is the same span in
        // milliseconds, 89_100_000.
        assertEquals(86400 + 45 * 60, prefs().getInt("setting_frequency", 0));
        assertTrue(engineEvents().contains("CHANGE_PREFERENCE"));
        assertEquals((86400 + 45 * 60) * 1000L, ChangerUtilsKt.waitingMillis(prefs()));
    }

    // Timetables dialog (TimetableSettings, SettingsAdapter 0, about.ActionClickListener 2/3, DialogActions 0)
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    public void timetablesDialogAddsSortedTimesKeepsTheLastOneAndStoresThem() throws Exception {
        // The w400dp-h2000dp qualifier gives the dialog room to lay out every row, since rowTexts
        // reads only laid-out children.
        SettingsFragment settings = openSettings();
        View view = settings.requireView();
        // The type is switched to timetables first, so choose_time opens the timetables dialog.
        view.findViewById(R.id.time_timetables).performClick();
        Device.idle();
        view.findViewById(R.id.choose_time).performClick();
        Device.idle();
        Dialog dialog = Device.shownDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler);
        // The defaults are 0:00 and 12:00, shown without a leading zero on the hour.
        assertEquals(List.of("0:00", "12:00"), rowTexts(list));

        TimePicker picker = dialog.findViewById(R.id.timepicker);
        picker.setHour(9);
        picker.setMinute(5);
        dialog.findViewById(R.id.add).performClick();
        // 9:05 is inserted in sorted order between the two defaults.
        assertEquals(List.of("0:00", "9:05", "12:00"), rowTexts(list));
        dialog.findViewById(R.id.add).performClick();
        // Adding the same time again is refused with a toast, and the row count stays 3.
        assertEquals(settings.getString(R.string.pref_manage_timetables_error_already_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getChildCount());

        // Deleting down to one time: the last one stays.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals(List.of("9:05", "12:00"), rowTexts(list));
        // After the first delete the rows are 9:05 and 12:00, so child 1 is 12:00.
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        assertEquals(List.of("9:05"), rowTexts(list));
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // Deleting the only time left is refused with a toast, so the list is never empty.
        assertEquals(settings.getString(R.string.pref_manage_timetables_error_not_null), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("9:05"), rowTexts(list));

        // The same picker is reused, and 18:30 joins the single remaining 9:05.
        picker.setHour(18);
        picker.setMinute(30);
        dialog.findViewById(R.id.add).performClick();
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // Stored as minutes after midnight, comma-joined in sorted order: 9*60+5 = 545 and
        // 18*60+30 = 1110.
        assertEquals("545,1110", prefs().getString("setting_timetables", null));
        assertTrue(engineEvents().contains("CHANGE_PREFERENCE"));
    }

    // Custom computed colours (CheckedChangeListener 1, ColorClickListener, ColorPickerHelper, CustomColorLambda,
    // ColorFilterCallback, DialogClickListener 0 with the recent colours)
    @Test
    public void customColoursAreEnabledPickedStoredAndShown() throws Exception {
        SettingsFragment settings = openSettings();
        View view = settings.requireView();
        View chooser = view.findViewById(R.id.custom_colors_choose_layout);
        // The colour chooser stays gone until custom colours are enabled.
        assertEquals(View.GONE, chooser.getVisibility());

        ((CheckBox) view.findViewById(R.id.custom_colors_enabled)).performClick();
        Device.idle();
        // Enabling stores the flag, shows the chooser and sends CHANGE_CUSTOM_COLORS to the
        // engine.
        assertTrue(prefs().getBoolean("custom_computed_colors_enabled", false));
        assertEquals(View.VISIBLE, chooser.getVisibility());
        assertTrue(engineEvents().contains("CHANGE_CUSTOM_COLORS"));

        view.findViewById(R.id.color_secondary_layout).performClick();
        Device.idle();
        Dialog picker = Device.shownDialog();
        assertNotNull(picker);
        // The colour wheel has no id to look up, so findView searches the dialog's decor view by
        // type.
        ColorPickerView wheel = findView(picker.getWindow().getDecorView(), ColorPickerView.class);
        wheel.setColor(Color.RED);
        click(picker, AlertDialog.BUTTON_POSITIVE);

        // Only the second entry of the comma-separated triple changes. The picked red is written
        // as lower-case "#ff0000", while the other entries keep their stored form.
        assertEquals("#1058C6,#ff0000,#4DB6AC", prefs().getString("custom_computed_colors", null));
        // The preview gets a SRC_ATOP filter of the picked colour; PorterDuffColorFilter equality
        // compares colour and mode.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) view.findViewById(R.id.color_secondary)).getColorFilter());

        // The picker offers the recent colours: the first colour takes the red just picked.
        view.findViewById(R.id.color_primary_layout).performClick();
        Device.idle();
        picker = Device.shownDialog();
        ArrayList<View> recent = new ArrayList<>();
        // Recent swatches are matched by a content description equal to the hex string, and
        // exactly one carries "#ff0000".
        picker.getWindow().getDecorView().findViewsWithText(recent, "#ff0000", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, recent.size());
        recent.get(0).performClick();
        click(picker, AlertDialog.BUTTON_POSITIVE);
        // Clicking the swatch and confirming writes red into the first entry as well.
        assertEquals("#ff0000,#ff0000,#4DB6AC", prefs().getString("custom_computed_colors", null));
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) view.findViewById(R.id.color_primary)).getColorFilter());

        // A colour close to a recent one takes its place among the recent colours.
        view.findViewById(R.id.color_tertiary_layout).performClick();
        Device.idle();
        picker = Device.shownDialog();
        // rgb(0xf0, 0x10, 0x10) is near red. The preferences check below shows it replaced
        // "#ff0000" in the recent list rather than being added next to it.
        findView(picker.getWindow().getDecorView(), ColorPickerView.class).setColor(Color.rgb(0xf0, 0x10, 0x10));
        click(picker, AlertDialog.BUTTON_POSITIVE);
        assertEquals("#ff0000,#ff0000,#f01010", prefs().getString("custom_computed_colors", null));
        // The picker's recent colours are read straight from its own preferences file as a JSON
        // array string.
        assertEquals("[\"#f01010\"]", RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.github.dhaval2404.colorpicker", 0).getString("recent_colors", null));
    }

    // Gestures (SettingsAdapter 1, ProductClickListener 0, DialogClickListener 1, GestureService 19); the engine reads them
    @Test
    public void gestureRowsStoreTheChosenAction() throws Exception {
        SettingsFragment settings = openSettings();
        RecyclerView gestures = settings.requireView().findViewById(R.id.gesture_recycler);
        // By default the tap is disabled and the double tap shows the image without effects.
        assertEquals(List.of("TAP Disabled", "DOUBLE TAP Show without effects"), rowTexts(gestures));
        gestures.getChildAt(0).performClick();
        Device.idle();
        AlertDialog dialog = (AlertDialog) Device.shownDialog();
        // The dialog's texts are the gesture title followed by the three actions.
        assertEquals(List.of("Tap", "Disabled", "Show without effects", "Change wallpaper"),
                Device.texts(dialog.getWindow().getDecorView()));
        // Position 2 is "Change wallpaper"; performItemClick takes the row view, its position and
        // an id.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(2), 2, 2);
        Device.idle();
        assertEquals("change_wallpaper", prefs().getString("gesture_tap", null));
        // The choice is stored as change_wallpaper and the row is relabelled in place.
        assertEquals(List.of("TAP Change wallpaper", "DOUBLE TAP Show without effects"), rowTexts(gestures));

        // The engine reads it: a tap now changes the wallpaper.
        ChangerWallpaperService.MyWallpaperEngine engine =
                (ChangerWallpaperService.MyWallpaperEngine) ((MyApp) RuntimeEnvironment.getApplication()).getListener();
        // handleGesture(1) is called on the engine taken from MyApp's listener; with the tap set
        // to change wallpaper, it logs a MANUAL event.
        engine.handleGesture(1);
        assertTrue(engineEvents().contains("MANUAL"));
    }

    // The tab made anew reads the stored time type, colours and gestures
    @Test
    public void theTabShowsTheStoredSettings() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        Device.runLiveWallpaper(main);
        // Written with commit before the tab opens, so the new fragment's first read already sees
        // these values.
        prefs().edit().putString("time_type", "timetables").putBoolean("custom_computed_colors_enabled", true)
                .putString("custom_computed_colors", "#112233,#445566,#778899")
                .putString("gesture_tap", "no_effects").putString("gesture_double_tap", "change_wallpaper").commit();
        View view = openTab(main.get(), R.id.settingsFragment).requireView();

        // The toggle group's checked button and the choose_time label both follow the stored time
        // type.
        assertEquals(R.id.time_timetables, ((MaterialButtonToggleGroup) view.findViewById(R.id.time_type)).getCheckedButtonId());
        assertEquals(main.get().getString(R.string.manage_timetables), ((TextView) view.findViewById(R.id.choose_time)).getText().toString());
        assertTrue(((CheckBox) view.findViewById(R.id.custom_colors_enabled)).isChecked());
        assertEquals(View.VISIBLE, view.findViewById(R.id.custom_colors_choose_layout).getVisibility());
        int[] previews = {R.id.color_primary, R.id.color_secondary, R.id.color_tertiary};
        String[] colours = {"#112233", "#445566", "#778899"};
        // Each preview carries a SRC_ATOP filter of its stored colour, parsed with
        // Color.parseColor.
        for (int i = 0; i < 3; i++) {
            assertEquals(new PorterDuffColorFilter(Color.parseColor(colours[i]), PorterDuff.Mode.SRC_ATOP),
                    ((ImageView) view.findViewById(previews[i])).getColorFilter());
        }
        assertEquals(List.of("TAP Show without effects", "DOUBLE TAP Change wallpaper"),
                rowTexts(view.findViewById(R.id.gesture_recycler)));
    }

    /**
     * Depth-first search that returns the first view of the given type, counting the root itself,
     * or null when there is none.
     */
    private static <T extends View> T findView(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
