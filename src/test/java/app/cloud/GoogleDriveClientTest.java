/*
 * Runs the manage-profile screen against a local Drive server. The tests sign in through Google's
 * screen and the Drive consent screen, browse and choose a folder, count its images, save, and
 * change the wallpaper from it. A separate test checks that refused consent undoes the sign-in.
 * The signIn helper answers both activity results through the activity's shadow, in the order the
 * app starts them. Setup buys pro and serves a temporary tree, and teardown stops the running
 * change before the server.
 */
package app.cloud;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import app.model.ImageSource;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import billing.StoreBillingClient;
import com.android.billingclient.api.BillingClient;
import app.profile.ui.ProfileActivityCallback;
import app.wallpaper2.ProfileEntity;
import app.wallpaper2.Wallpaper;
import host.Device;
import it.galremex.changercloud.ManageProfileActivity;
import it.galremex.changercloud.R;
import localcloud.CloudHosts;
import localcloud.DriveServer;
import localcloud.LocalSignIn;

import static app.cloud.CloudScreen.enter;
import static app.cloud.CloudScreen.folders;
import static host.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Google Drive as a profile's source, against the local Drive server. */
@RunWith(RobolectricTestRunner.class)
public class GoogleDriveClientTest {
    private static final String EMAIL = "ann.lee@gmail.com";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DriveServer server;

    @Before
    public void startServer() throws Exception {
        Device.install();
        // The user has bought pro (cloud sources are pro: unpaid, the screen hides their form).
        StoreBillingClient.buy(RuntimeEnvironment.getApplication(), BillingClient.ProductType.INAPP, "pro_version");
        File root = folder.newFolder("drive");
        CloudScreen.image(new File(root, "Holidays/beach.jpg"), Color.BLUE);
        CloudScreen.image(new File(root, "Holidays/dunes.png"), Color.YELLOW);
        new File(root, "Holidays/list.txt").createNewFile();
        // cliff.jpg sits in a subfolder so the count can show that only the chosen folder's own
        // images are taken.
        CloudScreen.image(new File(root, "Holidays/2023/cliff.jpg"), Color.GRAY);
        new File(root, "Work").mkdirs();
        server = new DriveServer(root);
        server.start();
        // The app's Drive requests go to the local server's root URL until the teardown points the
        // host back to null.
        CloudHosts.point(CloudHosts.DRIVE, server.rootUrl());
    }

    @After
    public void stopServer() throws Exception {
        CloudScreen.stopChange();
        server.stop();
        CloudHosts.point(CloudHosts.DRIVE, null);
        LocalSignIn.signOutAll();
    }

    /** The login button's sign-in; the user answers Google's sign-in screen and the Drive consent screen. */
    private static void signIn(ManageProfileActivity activity, boolean allowDrive) {
        // The sign-in is started on the Drive service with the activity's launcher, as the login
        // button does.
        activity.driveService.signIn(activity.driveService.activityLauncher, new ProfileActivityCallback(activity, 1));
        ShadowActivity screen = shadowOf(activity);
        // Robolectric only records activities started for result. The first is Google's sign-in,
        // answered with an OK result carrying the local account.
        Intent signIn = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(signIn, Activity.RESULT_OK, LocalSignIn.googleSignIn(activity, EMAIL));
        // The consent request follows the sign-in result, so the second recorded start must be the
        // consent screen.
        Intent consent = screen.getNextStartedActivityForResult().intent;
        assertEquals(LocalSignIn.GOOGLE_CONSENT, consent.getAction());
        LocalSignIn.googleConsent(EMAIL, allowDrive);
        // A refusal comes back as RESULT_CANCELED with no data; the final idle lets the app handle
        // whichever result arrived.
        screen.receiveResult(consent, allowDrive ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        Device.idle();
    }

    @Test
    public void signInChooseFolderAndChangeFromIt() throws Exception {
        CloudScreen screen = CloudScreen.newProfile(ImageSource.GOOGLE_DRIVE);
        ManageProfileActivity activity = screen.activity;
        signIn(activity, true);
        waitUntil(() -> EMAIL.equals(screen.account()));

        AlertDialog chooser = screen.openFolderChooser();
        assertEquals(Arrays.asList("Holidays", "Work"), folders(chooser));
        enter(chooser, "Holidays");
        assertEquals(Arrays.asList("2023"), folders(chooser));
        // go_up leaves Holidays for the root, so the root's two folders are listed again.
        CloudScreen.tap(chooser.findViewById(R.id.go_up));
        assertEquals(Arrays.asList("Holidays", "Work"), folders(chooser));
        enter(chooser, "Holidays");
        // The result is ignored. The call only waits until Holidays has finished listing, so
        // choose takes Holidays and not the root.
        folders(chooser);
        screen.choose(chooser);
        assertEquals("Holidays", activity.binding.folderNameText.getText().toString());
        // The chosen folder's images are counted (the .txt file and the subfolder's image are not).
        new DriveImageQueryTask(activity.driveService, activity.profileData.accountId, new ProfileActivityCallback(activity, 9),
                activity.profileData.folder, 0).run();
        waitUntil(() -> activity.binding.textWallpaperCount.getText().toString().equals("2 wallpapers"));

        ProfileEntity profile = screen.save("Holidays");
        // The saved profile carries the account that signed in.
        assertEquals(EMAIL, profile.folderSettings.accountName);
        Wallpaper home = CloudScreen.changeHomeTo(profile);
        // The change took one of the folder's two images from Drive and set it.
        assertTrue(Arrays.asList("beach.jpg", "dunes.png").contains(home.originalFileName));
        // The image was downloaded by its remote id with alt=media, the Drive API's way of
        // fetching file content.
        assertTrue(server.requests.contains("GET /drive/v3/files/" + home.idRemote + "?alt=media"));
        assertTrue(CloudScreen.homeShowsOneOf(home.originalFileName.equals("beach.jpg") ? Color.BLUE : Color.YELLOW));
    }

    @Test
    public void refusedDriveConsentSignsTheAccountOut() throws Exception {
        CloudScreen screen = CloudScreen.newProfile(ImageSource.GOOGLE_DRIVE);
        signIn(screen.activity, false);
        // About 200 ms of idling lets the app process the refused consent and sign the account out
        // before the checks.
        for (int i = 0; i < 20; i++) {
            Device.idle();
            Thread.sleep(10);
        }
        // Google's sign-in is undone, so the screen still asks to log in and has no account to save.
        assertNull(GoogleSignIn.getLastSignedInAccount(screen.activity));
        assertTrue(screen.activity.binding.loginButton.isShown());
        assertNull(screen.activity.profileData.accountId);
    }
}
