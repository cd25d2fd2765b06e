/*
 * Runs the manage-profile screen against a local Microsoft Graph server serving a temporary tree.
 * The test signs in with MSAL's interactive flow, browses down two folder levels, saves, and
 * changes the wallpaper from the chosen folder. Setup buys pro, and teardown stops the change
 * before the server.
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
import java.util.concurrent.Executors;

import app.model.ImageSource;
import billing.StoreBillingClient;
import com.android.billingclient.api.BillingClient;
import app.profile.ui.ProfileActivityCallback;
import app.tasks.TaskRunnable;
import app.wallpaper2.ProfileEntity;
import app.wallpaper2.Wallpaper;
import host.Device;
import it.galremex.changercloud.ManageProfileActivity;
import localcloud.CloudHosts;
import localcloud.GraphServer;
import localcloud.LocalSignIn;

import static app.cloud.CloudScreen.enter;
import static app.cloud.CloudScreen.folders;
import static host.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** OneDrive as a profile's source, against the local Microsoft Graph server. */
@RunWith(RobolectricTestRunner.class)
public class OneDriveClientTest {
    private static final String EMAIL = "cy.moreau@outlook.com";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private GraphServer server;

    @Before
    public void startServer() throws Exception {
        Device.install();
        // The user has bought pro (cloud sources are pro: unpaid, the screen hides their form).
        StoreBillingClient.buy(RuntimeEnvironment.getApplication(), BillingClient.ProductType.INAPP, "pro_version");
        File root = folder.newFolder("onedrive");
        // Both images sit two levels down in Pictures/Trips, with a text file beside them and an
        // empty Music folder at the root.
        CloudScreen.image(new File(root, "Pictures/Trips/lake.jpg"), Color.CYAN);
        CloudScreen.image(new File(root, "Pictures/Trips/field.png"), Color.MAGENTA);
        new File(root, "Pictures/Trips/plan.txt").createNewFile();
        new File(root, "Music").mkdirs();
        server = new GraphServer(root);
        server.start();
        CloudHosts.point(CloudHosts.GRAPH, server.graphUrl());
    }

    @After
    public void stopServer() throws Exception {
        CloudScreen.stopChange();
        server.stop();
        CloudHosts.point(CloudHosts.GRAPH, null);
        LocalSignIn.signOutAll();
    }

    /** The login button's sign-in: MSAL's interactive sign-in, where the user enters the account. */
    private static void signIn(ManageProfileActivity activity) {
        // The account the local interactive sign-in will enter is set before the token request
        // starts.
        LocalSignIn.microsoftLogin = EMAIL;
        OneDriveClient client = new OneDriveClient(activity);
        // The token action runs on its own single-thread executor, off the main thread, so the
        // test waits for the account text instead of reading it at once.
        Executors.newSingleThreadExecutor().execute(new TaskRunnable(client, 17,
                new AcquireTokenAction(activity, client, new AuthCallbackAdapter(new ProfileActivityCallback(activity, 3)))));
    }

    @Test
    public void signInChooseFolderAndChangeFromIt() throws Exception {
        CloudScreen screen = CloudScreen.newProfile(ImageSource.ONEDRIVE);
        signIn(screen.activity);
        waitUntil(() -> EMAIL.equals(screen.account()));

        AlertDialog chooser = screen.openFolderChooser();
        // Root folders come back as Music then Pictures.
        assertEquals(Arrays.asList("Music", "Pictures"), folders(chooser));
        enter(chooser, "Pictures");
        assertEquals(Arrays.asList("Trips"), folders(chooser));
        enter(chooser, "Trips");
        // Trips has no subfolders, so its list is empty even though it holds images; the files in
        // it are not listed.
        assertEquals(Arrays.asList(), folders(chooser));
        screen.choose(chooser);
        assertEquals("Trips", screen.activity.binding.folderNameText.getText().toString());

        ProfileEntity profile = screen.save("Trips");
        Wallpaper home = CloudScreen.changeHomeTo(profile);
        assertTrue(Arrays.asList("lake.jpg", "field.png").contains(home.originalFileName));
        // The request log doubles as the failure message, so a missing download path shows what
        // the app did request. The expected path fetches the item's content by its remote id.
        assertTrue(server.requests.toString(), server.requests.contains("GET /v1.0/me/drive/items/" + home.idRemote + "/content"));
        assertTrue(CloudScreen.homeShowsOneOf(home.originalFileName.equals("lake.jpg") ? Color.CYAN : Color.MAGENTA));
    }
}
