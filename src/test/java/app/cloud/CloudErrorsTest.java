/*
 * Runs home-screen changes under Robolectric against local Drive, Dropbox and Graph servers that
 * serve a temporary folder, and checks the error type each change stores. The folder holds one
 * image under Photos and only a text file under Empty. After each test the change is stopped, the
 * hosts are reset and all accounts are signed out. Every check waits on a preference rather than
 * sleeping for a fixed time.
 */
package app.cloud;

import android.content.SharedPreferences;
import android.graphics.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Date;

import app.model.ImageSource;
import app.model.SourceInfo;
import app.prefs.PrefsHelper;
import app.wallpaper2.ProfileEntity;
import host.Device;
import it.galremex.changercloud.MyApp;
import localcloud.CloudHosts;
import localcloud.DriveServer;
import localcloud.DropboxServer;
import localcloud.GraphServer;
import localcloud.LocalSignIn;

import static host.Device.waitUntil;
import static org.junit.Assert.assertEquals;

/**
 * A change from a cloud profile whose account may not read the folder, or whose folder holds no image, records
 * the error the main screen reports: 5 for the failed listing, 6 for no wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudErrorsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DriveServer drive;
    private DropboxServer dropbox;
    private GraphServer graph;

    @Before
    public void startServers() throws Exception {
        Device.install();
        File root = folder.newFolder("cloud");
        CloudScreen.image(new File(root, "Photos/one.jpg"), Color.RED);
        // mkdirs is needed because createNewFile does not create parent folders. The text file
        // makes Empty a real folder with no image in it.
        new File(root, "Empty/readme.txt").getParentFile().mkdirs();
        new File(root, "Empty/readme.txt").createNewFile();
        drive = new DriveServer(root);
        dropbox = new DropboxServer(root);
        graph = new GraphServer(root);
        drive.start();
        dropbox.start();
        graph.start();
        CloudHosts.point(CloudHosts.DRIVE, drive.rootUrl());
        CloudHosts.point(CloudHosts.DROPBOX, dropbox.baseUrl());
        CloudHosts.point(CloudHosts.GRAPH, graph.graphUrl());
    }

    @After
    public void stopServers() throws Exception {
        // The change is stopped before the servers, so no change run is left going while they shut
        // down.
        CloudScreen.stopChange();
        drive.stop();
        dropbox.stop();
        graph.stop();
        // Pointing the hosts at null undoes the setup, so a later test does not inherit this
        // test's servers.
        CloudHosts.point(CloudHosts.DRIVE, null);
        CloudHosts.point(CloudHosts.DROPBOX, null);
        CloudHosts.point(CloudHosts.GRAPH, null);
        LocalSignIn.signOutAll();
    }

    private static ProfileEntity profile(ImageSource type, String folderId, String account, String token) throws InterruptedException {
        SourceInfo source = new SourceInfo(type.name(), folderId, "folder", null, null);
        // The same string serves as account name and account id. A null token gives a profile
        // without stored access.
        source.accountName = account;
        source.accountId = account;
        source.accessToken = token;
        return CloudScreen.store(new ProfileEntity(0L, type.name(), type, new Date(), -1L, null, new Date(0L), null, null, null, source));
    }

    /** Runs a change from the profile and returns the error it records. */
    private static int errorOfChange(ProfileEntity profile) throws Exception {
        SharedPreferences prefs = (SharedPreferences) new PrefsHelper(RuntimeEnvironment.getApplication(), 15).secondary;
        // commit writes synchronously, so the old error is gone before the change starts, and
        // contains() can only become true for this change's own record.
        prefs.edit().remove("last_error_type").commit();
        CloudScreen.changeHome(profile);
        waitUntil(() -> prefs.contains("last_error_type"));
        // Stopping the run before returning lets the next call in the same test start a fresh
        // change.
        CloudScreen.stopChange();
        return prefs.getInt("last_error_type", 0);
    }

    @Test
    public void accountWithoutPermissionRecordsFailedListing() throws Exception {
        // Google: signed in, but the Drive consent was never given.
        LocalSignIn.googleSignIn(RuntimeEnvironment.getApplication(), "ann@gmail.com");
        assertEquals(5, errorOfChange(profile(ImageSource.GOOGLE_DRIVE, "root", "ann@gmail.com", null)));
        // Dropbox: no stored credential.
        assertEquals(5, errorOfChange(profile(ImageSource.DROPBOX, "", "bo@example.com", null)));
        // Microsoft: the account is no longer signed in.
        assertEquals(5, errorOfChange(profile(ImageSource.ONEDRIVE, null, "cy@outlook.com", null)));
    }

    @Test
    public void aFailedLookupWhileListingRecordsNoConnectionAndTheListingIsTriedAgain() throws Exception {
        LocalSignIn.dropboxSignIn("bo@example.com");
        ProfileEntity profile = profile(ImageSource.DROPBOX, "/Photos", "bo@example.com", DropboxSession.readAuthResult());
        // The host now points at a name that never resolves, so listing fails with code 4 even
        // though the account is valid.
        CloudHosts.point(CloudHosts.DROPBOX, "http://dropbox.invalid");
        SharedPreferences prefs = (SharedPreferences) new PrefsHelper(RuntimeEnvironment.getApplication(), 15).secondary;
        CloudScreen.changeHome(profile);
        waitUntil(() -> prefs.getInt("last_error_type", 0) == 4);

        // The host is pointed back at the running server without starting a new change, so the
        // wallpaper appearing shows that the same run tried the listing again.
        CloudHosts.point(CloudHosts.DROPBOX, dropbox.baseUrl());
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        waitUntil(() -> app.getHomeWallpaper().getValue() != null);
        assertEquals("one.jpg", app.getHomeWallpaper().getValue().originalFileName);
    }

    @Test
    public void folderWithoutImagesRecordsNoWallpaper() throws Exception {
        LocalSignIn.googleSignIn(RuntimeEnvironment.getApplication(), "ann@gmail.com");
        // Consent is given here, so listing succeeds and the empty folder yields 6 rather than the
        // 5 of the first test.
        LocalSignIn.googleConsent("ann@gmail.com", true);
        // The Drive folder id is the folder name in URL-safe Base64 without padding. The OneDrive
        // id below prefixes the same string with the drive id and "!".
        String empty = Base64.getUrlEncoder().withoutPadding().encodeToString("Empty".getBytes(StandardCharsets.UTF_8));
        assertEquals(6, errorOfChange(profile(ImageSource.GOOGLE_DRIVE, empty, "ann@gmail.com", null)));
        LocalSignIn.dropboxSignIn("bo@example.com");
        String credential = DropboxSession.readAuthResult();
        assertEquals(6, errorOfChange(profile(ImageSource.DROPBOX, "/Empty", "bo@example.com", credential)));
        LocalSignIn.signIn(CloudHosts.GRAPH, "cy-id", "cy@outlook.com");
        assertEquals(6, errorOfChange(profile(ImageSource.ONEDRIVE, GraphServer.DRIVE_ID + "!" + empty, "cy@outlook.com", null)));
    }
}
