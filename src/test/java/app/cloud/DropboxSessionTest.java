/*
 * Runs the manage-profile screen against a local Dropbox server that serves a temporary folder
 * tree. The tests cover sign-in, folder choice, the image count, saving and a wallpaper change
 * from the chosen folder, plus the sign-in starts from the profiles tab. Each test buys pro first
 * so the cloud form is shown. The teardown stops the running change before the server, so late
 * downloads still get answers.
 */
package app.cloud;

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

import java.io.File;
import java.util.Arrays;

import app.model.ImageSource;
import billing.StoreBillingClient;
import com.android.billingclient.api.BillingClient;
import com.dropbox.core.android.AuthActivity;
import app.profile.ui.ProfileActivityCallback;
import app.wallpaper2.ProfileEntity;
import app.wallpaper2.Wallpaper;
import host.Device;
import localcloud.CloudHosts;
import localcloud.DropboxServer;
import localcloud.LocalSignIn;

import static app.cloud.CloudScreen.enter;
import static app.cloud.CloudScreen.folders;
import static host.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dropbox as a profile's source, against the local Dropbox server. */
@RunWith(RobolectricTestRunner.class)
public class DropboxSessionTest {
    private static final String EMAIL = "bo.chen@example.com";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DropboxServer server;

    @Before
    public void startServer() throws Exception {
        Device.install();
        // The user has bought pro (cloud sources are pro: unpaid, the screen hides their form).
        StoreBillingClient.buy(RuntimeEnvironment.getApplication(), BillingClient.ProductType.INAPP, "pro_version");
        // Camera gets two images, a text file and a subfolder, and Documents stays empty, so the
        // chooser, the count and the change each have something to leave out.
        File root = folder.newFolder("dropbox");
        CloudScreen.image(new File(root, "Camera/red.jpg"), Color.RED);
        CloudScreen.image(new File(root, "Camera/green.png"), Color.GREEN);
        new File(root, "Camera/notes.txt").createNewFile();
        new File(root, "Camera/Old").mkdirs();
        new File(root, "Documents").mkdirs();
        server = new DropboxServer(root);
        server.start();
        // Points the app's Dropbox host at the local server for this test; the teardown resets it
        // to null.
        CloudHosts.point(CloudHosts.DROPBOX, server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        // Must come before server.stop, because the change keeps downloading after the wallpaper
        // is set and those requests need the server.
        CloudScreen.stopChange();
        server.stop();
        CloudHosts.point(CloudHosts.DROPBOX, null);
        LocalSignIn.signOutAll();
    }

    @Test
    public void signInChooseFolderAndChangeFromIt() throws Exception {
        CloudScreen screen = CloudScreen.newProfile(ImageSource.DROPBOX);
        // The user signs in to Dropbox in the browser and comes back to the screen.
        LocalSignIn.dropboxSignIn(EMAIL);
        // Pausing and resuming is how the screen notices a sign-in done in the browser; the wait
        // then covers its asynchronous account lookup.
        screen.controller.pause().resume();
        waitUntil(() -> EMAIL.equals(screen.account()));

        AlertDialog chooser = screen.openFolderChooser();
        // Only folders are listed, so the root shows Camera and Documents, and Camera shows only
        // Old.
        assertEquals(Arrays.asList("Camera", "Documents"), folders(chooser));
        enter(chooser, "Camera");
        assertEquals(Arrays.asList("Old"), folders(chooser));
        screen.choose(chooser);
        assertEquals("Camera", screen.activity.binding.folderNameText.getText().toString());
        // The chosen folder's images are counted (not the .txt file nor the subfolder).
        new DropboxQueryTask(screen.activity.dropboxService, screen.activity.profileData.accessToken,
                new ProfileActivityCallback(screen.activity, 9), screen.activity.profileData.folder, 0).run();
        // The label is set through the callback, so it is awaited; 2 is red.jpg and green.png.
        waitUntil(() -> screen.activity.binding.textWallpaperCount.getText().toString().equals("2 wallpapers"));

        ProfileEntity profile = screen.save("Camera roll");
        Wallpaper home = CloudScreen.changeHomeTo(profile);
        assertTrue(Arrays.asList("red.jpg", "green.png").contains(home.originalFileName));
        // The change fetched its image through a temporary link requested from the local server.
        assertTrue(server.requests.contains("POST /2/files/get_temporary_link"));
        // The expected colour follows the file the change picked, since either image may be
        // chosen.
        assertTrue(CloudScreen.homeShowsOneOf(home.originalFileName.equals("red.jpg") ? Color.RED : Color.GREEN));
    }

    @Test
    public void logInFromTheProfilesTabStartsDropboxsSignInAndAFolderCanBeChosen() throws Exception {
        CloudScreen screen = CloudScreen.addFromProfilesTab(ImageSource.DROPBOX);
        // Log in starts Dropbox's sign-in, its AuthActivity (the manifest declares it with the app key's scheme).
        CloudScreen.tap(screen.activity.binding.loginButton);
        // Robolectric only records the start without running AuthActivity, so the test checks the
        // class name and then signs in itself.
        assertEquals(AuthActivity.class.getName(), shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());
        // The user signs in in the browser and comes back.
        LocalSignIn.dropboxSignIn(EMAIL);
        screen.controller.pause().resume();
        waitUntil(() -> EMAIL.equals(screen.account()));

        AlertDialog chooser = screen.openFolderChooser();
        enter(chooser, "Camera");
        screen.choose(chooser);
        assertEquals("Camera", screen.activity.binding.folderNameText.getText().toString());
        // Tapping the account shown starts the sign-in again, to choose another account.
        CloudScreen.tap(screen.activity.binding.accountInfoLayout);
        // getNextStartedActivity removes each recorded intent as it returns it, so this sees the
        // second start, not the one checked earlier.
        assertEquals(AuthActivity.class.getName(), shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherAccountSignedInMeanwhileIsShownOnResume() throws Exception {
        CloudScreen screen = CloudScreen.newProfile(ImageSource.DROPBOX);
        LocalSignIn.dropboxSignIn(EMAIL);
        screen.controller.pause().resume();
        waitUntil(() -> EMAIL.equals(screen.account()));
        // Away from the app, the user signs in to Dropbox with another account.
        LocalSignIn.dropboxSignIn("dana@example.com");
        // A second pause and resume re-reads the signed-in account, so the newer sign-in replaces
        // the one shown.
        screen.controller.pause().resume();
        waitUntil(() -> "dana@example.com".equals(screen.account()));
    }
}
