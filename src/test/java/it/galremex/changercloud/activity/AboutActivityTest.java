/*
 * Checks that the Settings tab's about card starts AboutActivity, that each of its four rows
 * starts the expected view or send-to intent with the expected data, and that the mail row shows
 * an error toast when no activity can take the intent. The intent recorded from MainActivity is
 * passed straight into a newly built AboutActivity, so the screen under test gets exactly what the
 * card sent.
 */
package it.galremex.changercloud.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import host.Device;

import it.galremex.changercloud.MainActivity;
import it.galremex.changercloud.R;
import it.galremex.changercloud.fragment.SettingsFragmentTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

/** The About screen, opened by the Settings tab's about card. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutCardOpensTheAboutScreenWhoseRowsOpenThePagesAndTheMail() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        Device.runLiveWallpaper(main);
        View settings = SettingsFragmentTest.openTab(main.get(), R.id.settingsFragment).requireView();
        settings.findViewById(R.id.about_card).performClick();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        // Robolectric records the start rather than launching anything, so the test reads the next
        // started intent and checks its target class.
        assertEquals(AboutActivity.class.getName(), opened.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, opened).setup().get();
        // The visible texts are compared in order, so moving a row in the layout fails this check.
        assertEquals(List.of("LinkedIn", "Website", "E-mail", "Privacy policy"), Device.texts(about.getWindow().getDecorView()));
        int[] rows = {R.id.about_linkedin, R.id.about_website, R.id.about_email, R.id.about_privacy};
        String[] actions = {Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_SENDTO, Intent.ACTION_VIEW};
        String[] targets = {"https://www.linkedin.com/in/developer-profile/", "https://www.developer.example/",
                "mailto:info@developer.example", "https://www.developer.example/privacy-policy-apps-en/"};
        // The three arrays are parallel: index i pairs a row id with the action and data string
        // its click must produce. For example, index 2 is the email row, which must start
        // ACTION_SENDTO with a mailto target.
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(about).getNextStartedActivity();
            assertEquals(actions[i], intent.getAction());
            assertEquals(targets[i], intent.getDataString());
        }
        // Without an email app the mail row says so.
        shadowOf(about.getApplication()).checkActivities(true);
        // With activity checking on, Robolectric refuses a start that no registered activity
        // resolves, so this click must end in the error toast asserted next.
        about.findViewById(R.id.about_email).performClick();
        assertEquals(about.getString(R.string.error_cant_open_url), ShadowToast.getTextOfLatestToast());
    }
}
