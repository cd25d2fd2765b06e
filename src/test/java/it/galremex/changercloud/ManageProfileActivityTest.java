/*
 * Drives the manage-profile screen through Robolectric the way a user reaches it. Each test starts
 * MainActivity through Device, then opens the screen from the Profiles tab's add button, from a
 * card or from a home row. openStarted takes the intent that was queued and builds
 * ManageProfileActivity from it. Store reads and writes go through onWorker, which runs them on
 * ProfileRepository's executor and waits, so assertions only see finished writes. Lists are
 * measured and laid out by hand with the main looper idled, because rows exist only after layout.
 * The server field is set by serve and shut down after every test by stop.
 */
package it.galremex.changercloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageSource;
import app.model.SearchTerms;
import app.model.SourceInfo;
import app.prefs.PrefsHelper;
import app.ui.list.FolderHolder;
import app.ui.list.ProfileHolder;
import app.wallpaper2.ProfileDao;
import app.wallpaper2.ProfileEntity;
import app.wallpaper2.Wallpaper;
import app.wallpaper2.WallpaperDao;

import billing.StoreBillingClient;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import data.ProfileRepository;

import host.Device;
import host.PlayServicesCronet;

import it.galremex.changercloud.fragment.ProfilesFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import search.ImageSearchServer;

import views.ProfileBinding;

/**
 * The manage-profile screen, opened as the app opens it (the Profiles tab's add
 * button and cards, the main screen's rows). Billing answers unpaid unless the test buys the pro version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesCronet.class)
public class ManageProfileActivityTest {
    /**
     * Set only by serve; tests that never call serve leave it null, which is why stop checks it.
     */
    private ImageSearchServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    // ---- the app's paths

    private static <T> T onWorker(Callable<T> query) throws Exception {
        // Blocks for at most 10 seconds on the repository's executor. A timeout throws
        // TimeoutException, and an exception inside the query comes back wrapped in
        // ExecutionException, so either one fails the test.
        return ProfileRepository.getExecutor().submit(query).get(10, TimeUnit.SECONDS);
    }

    private static ProfileDao profiles(Activity activity) {
        // Builds a new ProfileRepository on each call and casts its dao to ProfileDao. Callers use
        // it inside onWorker, so the dao is only touched on the executor thread.
        return (ProfileDao) new ProfileRepository(activity, 1).dao;
    }

    private static long store(Activity activity, ProfileEntity profile) throws Exception {
        // Returns the id that the dao's insert gives back. Tests pass 0L as the entity's first
        // argument and use the returned id afterwards to select or load the profile.
        return onWorker(() -> profiles(activity).insert(profile));
    }

    private static void buyPro(Activity activity) throws Exception {
        // Records an in-app purchase of product "pro" for the application. Later purchase checks
        // then answer paid, so this is called before a source is chosen whenever the test needs
        // the form open.
        StoreBillingClient.buy(activity.getApplication(), BillingClient.ProductType.INAPP, "pro");
    }


    private static ProfilesFragment openProfilesTab(MainActivity main) {
        // The tab is selected by clicking its menu item view, and settle lets navigation swap
        // fragments before the lookup below.
        BottomNavigationView bottom = (BottomNavigationView) main.binding.contentMain.b;
        bottom.findViewById(R.id.profilesFragment).performClick();
        Device.settle();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        // The tab is the nav host's primary navigation fragment, so it is found through the host's
        // child fragment manager, not the activity's.
        ProfilesFragment tab = (ProfilesFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Laid out now so the cards exist as child views when callers read them.
        layout(tab.binding.profilesList);
        return tab;
    }

    private static void layout(RecyclerView list) {
        // Two passes are made: the 600 ms idle after the first layout runs whatever that layout
        // posted, and the second pass lays out what that work changed.
        for (int i = 0; i < 2; i++) {
            // A fixed 1080 by 1920 pixel viewport, exact in both directions, so how many rows
            // exist depends only on this size.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    private static List<String> cardTitles(ProfilesFragment tab) {
        RecyclerView list = tab.binding.profilesList;
        layout(list);
        List<String> titles = new ArrayList<>();
        // Only attached children are read, so a list taller than the viewport yields just the
        // titles of the rows laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((ProfileHolder) list.getChildViewHolder(list.getChildAt(i))).title.getText().toString());
        }
        return titles;
    }

    /** The activity the app started last, built and shown as the system does. */
    private static ActivityController<ManageProfileActivity> openStarted(Activity from) throws Exception {
        // Takes the queued intent started from this activity. If nothing was started the intent is
        // null and the next line throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class name makes a wrong target fail here instead of during setup.
        assertEquals(ManageProfileActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start, post-create, resume and visible, with
        // the intent the app itself built.
        ActivityController<ManageProfileActivity> screen = Robolectric.buildActivity(ManageProfileActivity.class, intent).setup();
        Device.settle();
        return screen;
    }

    /** The Profiles tab's add button. */
    private static ActivityController<ManageProfileActivity> addProfile(MainActivity main) throws Exception {
        openProfilesTab(main).binding.addProfile.performClick();
        return openStarted(main);
    }

    /** Taps the source's row in the provider list; waits for the purchase check's answer. */
    private static void chooseSource(ManageProfileActivity screen, ImageSource source) throws Exception {
        RecyclerView list = screen.binding.providerList;
        layout(list);
        // The test takes a source's row position to be its ordinal in ImageSource.
        View row = list.getLayoutManager().findViewByPosition(source.ordinal());
        // A row beyond the viewport is not laid out yet, so scrolling and a second layout bring it
        // in. If it is still null, the click throws NullPointerException.
        if (row == null) {
            list.scrollToPosition(source.ordinal());
            layout(list);
            row = list.getLayoutManager().findViewByPosition(source.ordinal());
        }
        row.performClick();
        // The real sleep gives the purchase check time to answer before settle drains the main
        // thread.
        Thread.sleep(200);
        Device.settle();
    }

    private static AlertDialog dialog() {
        // Whatever Device reports as shown is cast, so a dialog of another type fails with
        // ClassCastException, and no dialog at all fails the assertion.
        AlertDialog dialog = (AlertDialog) Device.shownDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Ticks the named entries of the shown multi-choice dialog. */
    private static void tick(String... labels) {
        ListView items = dialog().getListView();
        for (String label : labels) {
            // Each label is compared with the string form of every adapter item. Every match is
            // clicked, so a label listed twice toggles twice, and an unknown label clicks nothing.
            for (int i = 0; i < items.getAdapter().getCount(); i++) {
                if (label.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                    shadowOf(items).performItemClick(i);
                }
            }
        }
        // Idles so that the dialog's check listeners run before the next press.
        Device.idle();
    }

    private static void press(int button) {
        // Takes AlertDialog's BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL.
        dialog().getButton(button).performClick();
        Device.idle();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static File pictureFolder(String name, int images) throws Exception {
        // The folder sits under the emulated external storage root. mkdirs does nothing when the
        // folder already exists, and files with the same names are overwritten.
        File folder = new File(Environment.getExternalStorageDirectory(), name);
        folder.mkdirs();
        for (int i = 0; i < images; i++) {
            // Blue rises by 40 per image, so the images differ: image 0 is black, image 1 is
            // rgb(0, 0, 40), and with four images the last is rgb(0, 0, 120).
            png(new File(folder, i + ".png"), Color.rgb(0, 0, 40 * i));
        }
        // A file that is not an image. Counts of 3 or 4 in the tests show that only the PNGs are
        // counted.
        new File(folder, "notes.txt").createNewFile();
        return folder;
    }

    private static void png(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The folder chooser's shown rows (folder names). */
    private static RecyclerView chooserList() {
        // The folder chooser's rows sit in the dialog's R.id.recycler view.
        RecyclerView list = dialog().findViewById(R.id.recycler);
        layout(list);
        return list;
    }

    private static void openChooserRow(String name) {
        RecyclerView list = chooserList();
        // The holder's text must match the name exactly. The click goes to the row's layout view,
        // and idle lets the chooser update before the caller goes on.
        for (int i = 0; i < list.getChildCount(); i++) {
            FolderHolder holder = (FolderHolder) list.getChildViewHolder(list.getChildAt(i));
            if (text(holder.text).equals(name)) {
                holder.layout.performClick();
                Device.idle();
                return;
            }
        }
        // Reached when no laid-out row matches, which includes a matching row scrolled outside the
        // viewport.
        throw new AssertionError("no folder " + name);
    }

    // ---- tests

    // The add button opens an empty form; a card of the Profiles tab
    // and the main screen's row open the stored profile, whose form fills from the store.
    @Test
    public void opensEmptyForANewProfileAndFilledForAStoredOne() throws Exception {
        MainActivity main = Device.startMain().get();
        File folder = pictureFolder("Holidays", 3);
        // Both profiles are stored before any screen opens, so the tab and the home row read them.
        // The DEVICE profile keeps its folder path in SourceInfo, and the PIXABAY one keeps
        // lower-case terms in SearchTerms.
        long id = store(main, new ProfileEntity(0L, "Holidays", ImageSource.DEVICE, new Date(), -1L, null, new Date(0L), null,
                null, null, new SourceInfo("device", folder.getPath(), "Holidays", folder.getPath(), null)));
        long online = store(main, new ProfileEntity(0L, "Forests", ImageSource.PIXABAY, new Date(), -1L, null, new Date(0L), null,
                new SearchTerms(Arrays.asList("nature"), Arrays.asList("green", "yellow")), null, null));

        ManageProfileActivity added = addProfile(main).get();
        assertEquals("", text(added.binding.editName));
        assertEquals(View.GONE, added.binding.detailsLayout.getVisibility());
        assertNull(added.adapter.selected);

        RecyclerView cards = openProfilesTab(main).binding.profilesList;
        // Only the card titled Forests is clicked, and openStarted then reads the intent that
        // click queued.
        for (int i = 0; i < cards.getChildCount(); i++) {
            ProfileHolder card = (ProfileHolder) cards.getChildViewHolder(cards.getChildAt(i));
            if (text(card.title).equals("Forests")) {
                card.card.performClick();
            }
        }
        ManageProfileActivity edited = openStarted(main).get();
        // The stored profile loads asynchronously, so the fields are read only once
        // isProfileLoaded is true.
        Device.waitUntil(() -> edited.isProfileLoaded());
        assertEquals("Forests", text(edited.binding.editName));
        assertEquals(ImageSource.PIXABAY, edited.adapter.selected);
        // The form capitalises the stored terms and joins them with ", ". The shown order differs
        // from the stored one: the colours stored as green, yellow show as Yellow, Green.
        assertEquals("Nature", text(edited.binding.editCategories));
        assertEquals("Yellow, Green", text(edited.binding.editColors));
        assertEquals(View.VISIBLE, edited.binding.editCategories.getVisibility());
        assertEquals(View.GONE, edited.binding.folderInfoView.getVisibility());

        // Back on the Home tab, the home row shows the chosen profile.
        new PrefsHelper(main, 15).putLong("current_profile", id);
        ((BottomNavigationView) main.binding.contentMain.b).findViewById(R.id.homeFragment).performClick();
        Device.settle();
        assertEquals("Holidays", text((TextView) ((ProfileBinding) main.binding.contentMain.f).textTitle));
        ((View) ((ProfileBinding) main.binding.contentMain.f).container).performClick();
        ManageProfileActivity fromRow = openStarted(main).get();
        Device.waitUntil(() -> fromRow.isProfileLoaded());
        assertEquals(id, fromRow.profileId);
        assertEquals("Holidays", text(fromRow.binding.editName));
        assertEquals(ImageSource.DEVICE, fromRow.adapter.selected);
        assertEquals(View.VISIBLE, fromRow.binding.folderInfoView.getVisibility());
        assertEquals("Holidays", text(fromRow.binding.folderNameText));
        assertEquals(View.GONE, fromRow.binding.editCategories.getVisibility());
        // The count comes from the folder on disk: three PNGs, with notes.txt not counted,
        // formatted through the profile_wallpaper_count string.
        Device.waitUntil(() -> text(fromRow.binding.textWallpaperCount).equals(fromRow.getString(R.string.profile_wallpaper_count, 3)));

        // The lock row, shown for a lock profile of its own, opens that one.
        new PrefsHelper(main, 15).putLong("current_profile_lockscreen", online);
        ((BottomNavigationView) main.binding.contentMain.b).findViewById(R.id.profilesFragment).performClick();
        ((BottomNavigationView) main.binding.contentMain.b).findViewById(R.id.homeFragment).performClick();
        Device.settle();
        ((View) ((ProfileBinding) main.binding.contentMain.g).container).performClick();
        ManageProfileActivity fromLockRow = openStarted(main).get();
        // The lock row is clicked only after the Home tab has been left and selected again, so the
        // home screen reads the lock preference written just before.
        Device.waitUntil(fromLockRow::isProfileLoaded);
        assertEquals("Forests", text(fromLockRow.binding.editName));
    }

    // Choosing a source asks the purchase state; unpaid, the form and its save button stay hidden.
    @Test
    public void unpaidTheChosenSourceStaysLockedAndPaidItOpens() throws Exception {
        MainActivity main = Device.startMain().get();
        ManageProfileActivity screen = addProfile(main).get();

        // Unpaid, the source still becomes selected, but once the progress layout is gone the save
        // button is not shown.
        chooseSource(screen, ImageSource.PIXABAY);
        assertEquals(ImageSource.PIXABAY, screen.adapter.selected);
        // Waits for the check's answer instead of a fixed time.
        Device.waitUntil(() -> screen.binding.layoutProgress.getVisibility() == View.GONE);
        assertFalse(screen.binding.saveButton.isShown());

        // buyPro goes through the screen's application, which is the same one MainActivity uses.
        buyPro(screen);
        chooseSource(screen, ImageSource.DEVICE);
        // Paid, the check ends with the progress layout visible. For DEVICE the folder picker
        // shows and the category field does not.
        Device.waitUntil(() -> screen.binding.layoutProgress.getVisibility() == View.VISIBLE);
        assertTrue(screen.binding.saveButton.isShown());
        assertTrue(screen.binding.selectFolderView.isShown());
        assertFalse(screen.binding.editCategories.isShown());
    }

    // Categories and colours in multi-choice dialogs: OK keeps the ticks, clear all empties, cancel keeps.
    @Test
    public void categoriesAndColoursAreChosenInMultiChoiceDialogs() throws Exception {
        MainActivity main = Device.startMain().get();
        buyPro(main);
        ManageProfileActivity screen = addProfile(main).get();
        // An online source, so the category and colour fields are part of the form.
        chooseSource(screen, ImageSource.UNSPLASH);

        screen.binding.editCategories.performClick();
        // Ticked in the order Travel then Nature, the field still reads Nature, Travel and the
        // list holds nature, travel, so the order does not follow the ticking order.
        tick("Travel", "Nature");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Nature, Travel", text(screen.binding.editCategories));
        assertEquals(Arrays.asList("nature", "travel"), screen.categories);

        screen.binding.editCategories.performClick();
        // Unticking Travel and then cancelling leaves both values in place.
        tick("Travel");
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Nature, Travel", text(screen.binding.editCategories));

        screen.binding.editColors.performClick();
        tick("Blue");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Blue", text(screen.binding.editColors));
        screen.binding.editColors.performClick();
        // The neutral button clears every colour: the field becomes empty and colors becomes an
        // empty list.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("", text(screen.binding.editColors));
        assertTrue(screen.colors.isEmpty());
    }

    // A device-folder profile: the storage permission, the folder chosen in the
    // chooser with its image count, saved, the screen closes and the Profiles tab lists it.
    @Test
    public void aDeviceFolderProfileIsSavedAndListed() throws Exception {
        MainActivity main = Device.startMain().get();
        buyPro(main);
        // Two folders with 4 and 1 images. Only Holidays is chosen, so a count of 4 proves that
        // the chosen folder is the one counted.
        pictureFolder("Holidays", 4);
        pictureFolder("Work", 1);
        ActivityController<ManageProfileActivity> controller = addProfile(main);
        ManageProfileActivity screen = controller.get();
        chooseSource(screen, ImageSource.DEVICE);
        screen.binding.editName.setText("Summer");

        screen.binding.selectFolderView.performClick();
        // Without the permission, the click asks for READ_MEDIA_IMAGES and shows no chooser yet.
        assertEquals("android.permission.READ_MEDIA_IMAGES", shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(Device.shownDialog());
        // The permission is granted in the shadow application, and the result is handed to the
        // activity directly with request code 34777. Only then does the chooser open.
        shadowOf((Application) screen.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        screen.onRequestPermissionsResult(34777, new String[] {"android.permission.READ_MEDIA_IMAGES"},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Device.idle();

        openChooserRow("Holidays");
        // OK in the chooser picks the folder that was opened.
        press(AlertDialog.BUTTON_POSITIVE);
        File chosen = new File(Environment.getExternalStorageDirectory(), "Holidays");
        assertEquals("Holidays", text(screen.binding.folderNameText));
        assertEquals(View.VISIBLE, screen.binding.folderInfoView.getVisibility());
        Device.waitUntil(() -> text(screen.binding.textWallpaperCount).equals(screen.getString(R.string.profile_wallpaper_count, 4)));

        screen.binding.saveButton.performClick();
        // Saving finishes the screen once the profile is stored, so the last entry returned by
        // getAll is the one just saved.
        Device.waitUntil(screen::isFinishing);
        List<ProfileEntity> stored = onWorker(() -> profiles(main).getAll());
        ProfileEntity saved = stored.get(stored.size() - 1);
        assertEquals("Summer", saved.name);
        assertEquals(ImageSource.DEVICE, saved.type);
        assertEquals(chosen.getPath(), saved.folderSettings.folder);

        // The form is destroyed before the tab is read. The tab then lists the default Unsplash
        // profile and the new one.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("Unsplash (Default)", "Summer"), cardTitles(openProfilesTab(main)));
    }

    // A chosen folder is chosen again by tapping the folder shown; the second choice is saved. The chosen source's
    // row shows so.
    @Test
    public void theFolderShownIsChosenAgainByTappingIt() throws Exception {
        MainActivity main = Device.startMain().get();
        buyPro(main);
        pictureFolder("Holidays", 1);
        pictureFolder("Work", 1);
        // Granted up front, so the folder click opens the chooser without a permission request.
        shadowOf(main.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        ManageProfileActivity screen = addProfile(main).get();
        chooseSource(screen, ImageSource.DEVICE);
        RecyclerView sources = screen.binding.providerList;
        // The selected source's row is drawn in a different colour from an unselected row.
        assertNotEquals(rowColour(sources, ImageSource.UNSPLASH), rowColour(sources, ImageSource.DEVICE));
        screen.binding.editName.setText("Office");

        screen.binding.selectFolderView.performClick();
        openChooserRow("Holidays");
        press(AlertDialog.BUTTON_POSITIVE);
        // Tapping the folder info that is shown opens the chooser again, and the second choice
        // replaces the first.
        screen.binding.folderInfoView.performClick();
        openChooserRow("Work");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Work", text(screen.binding.folderNameText));

        screen.binding.saveButton.performClick();
        Device.waitUntil(screen::isFinishing);
        List<ProfileEntity> stored = onWorker(() -> profiles(main).getAll());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Work").getPath(), stored.get(stored.size() - 1).folderSettings.folder);
    }

    private static int rowColour(RecyclerView sources, ImageSource source) {
        // Reads the row's background as it is currently drawn: getCurrent gives the active state
        // of a state list. The result must be a GradientDrawable, or the cast throws. The row must
        // also be laid out, or findViewByPosition returns null.
        Drawable shown = sources.getLayoutManager().findViewByPosition(source.ordinal()).getBackground().getCurrent();
        return ((GradientDrawable) shown).getColor().getDefaultColor();
    }

    // An online-search profile with its terms is saved and listed; used for the
    // home screen, its search runs on the image-search server with those terms.
    @Test
    public void anOnlineSearchProfileIsSavedListedAndSearched() throws Exception {
        ActivityController<MainActivity> mainController = Device.startMain();
        MainActivity main = mainController.get();
        buyPro(main);
        // The server is started before the form is opened, so it already exists when the engine
        // searches.
        serve(main);
        ActivityController<ManageProfileActivity> controller = addProfile(main);
        ManageProfileActivity screen = controller.get();
        chooseSource(screen, ImageSource.PIXABAY);
        screen.binding.editName.setText("Forests");
        screen.binding.editCategories.performClick();
        tick("Nature");
        press(AlertDialog.BUTTON_POSITIVE);
        screen.binding.editColors.performClick();
        tick("Green");
        press(AlertDialog.BUTTON_POSITIVE);

        screen.binding.saveButton.performClick();
        Device.waitUntil(screen::isFinishing);
        controller.pause().stop().destroy();
        List<ProfileEntity> stored = onWorker(() -> profiles(main).getAll());
        ProfileEntity saved = stored.get(stored.size() - 1);
        assertEquals("Forests", saved.name);
        assertEquals(ImageSource.PIXABAY, saved.type);
        assertEquals(Arrays.asList("nature"), saved.onlineCollectionSettings.categories);
        assertEquals(Arrays.asList("green"), saved.onlineCollectionSettings.colors);

        // Runs the live wallpaper engine as the system would, so making the profile the home
        // profile leads to a search.
        Device.runLiveWallpaper(mainController);
        ProfilesFragment tab = openProfilesTab(main);
        assertEquals(Arrays.asList("Unsplash (Default)", "Forests"), cardTitles(tab));
        RecyclerView cards = tab.binding.profilesList;
        // Child 1 is Forests, after the default card at position 0.
        ProfileHolder card = (ProfileHolder) cards.getChildViewHolder(cards.getChildAt(1));
        // The toggle is clicked first and the list is laid out again before the set-home button is
        // clicked.
        card.toggle.performClick();
        layout(cards);
        card.setProfileHome.performClick();
        // The wait accepts any Pixabay search. The assertion then requires one that carries
        // cat=nature and color=green, and it prints every request on failure.
        Device.waitUntil(() -> server.requests().stream().anyMatch(r -> r.startsWith("/server/v1/pixabay/search.php")));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(
                r -> r.startsWith("/server/v1/pixabay/search.php") && r.contains("cat=nature") && r.contains("color=green")));
    }

    // The save is refused with its message while no source, no name or no folder is given.
    @Test
    public void saveIsRefusedWithoutSourceNameOrFolder() throws Exception {
        MainActivity main = Device.startMain().get();
        buyPro(main);
        ManageProfileActivity screen = addProfile(main).get();

        // The checks run in the order source, name, folder, and each press shows the toast for the
        // first item still missing.
        screen.binding.saveButton.performClick();
        assertEquals(screen.getString(R.string.profile_form_error_select_type), ShadowToast.getTextOfLatestToast());

        chooseSource(screen, ImageSource.DEVICE);
        screen.binding.saveButton.performClick();
        assertEquals(screen.getString(R.string.profile_form_error_insert_name), ShadowToast.getTextOfLatestToast());

        screen.binding.editName.setText("Summer");
        screen.binding.saveButton.performClick();
        assertEquals(screen.getString(R.string.profile_form_error_choose_folder_device), ShadowToast.getTextOfLatestToast());
        Device.settle();
        assertFalse(screen.isFinishing());
        // The single stored profile is the first-run default, so none of the refused saves wrote a
        // row.
        assertEquals(1, onWorker(() -> profiles(main).getAll()).size());
    }

    // An edited profile is updated; when its source changed its cached wallpapers go and the
    // engine gets UPDATE_PROFILE for it, and searches again with the new terms.
    @Test
    public void editingUpdatesTheProfileAndAChangedSourceDropsItsCache() throws Exception {
        ActivityController<MainActivity> mainController = Device.startMain();
        MainActivity main = mainController.get();
        buyPro(main);
        // Stored as this screen saves it: search terms and an empty folder setting.
        long id = store(main, new ProfileEntity(0L, "Forests", ImageSource.PIXABAY, new Date(), -1L, null, new Date(0L), null,
                new SearchTerms(Arrays.asList("nature"), Arrays.asList("green")), null, new SourceInfo()));
        serve(main);
        new PrefsHelper(main, 15).putLong("current_profile", id);
        Device.settle();
        // With the engine running on the current profile, it caches the images the server holds.
        Device.runLiveWallpaper(mainController);
        // The engine's start is over (the profile's search results are cached); then one more cached wallpaper.
        WallpaperDao wallpapers = (WallpaperDao) new ProfileRepository(main, 2).dao;
        // Three, because serve writes three images.
        Device.waitUntil(() -> cached(wallpapers, id).size() == 3);
        // An extra row with remote id r1 marks the cache: whether it survives shows whether a save
        // dropped the cache.
        onWorker(() -> wallpapers.insert(new Wallpaper(null, null, null, id, "r1", null, null, null, 0, null, null, 0)));
        // Clearing the log means only events from here on are checked.
        ShadowLog.clear();

        // The name alone: updated, cache kept, nothing for the engine.
        ((View) ((ProfileBinding) main.binding.contentMain.f).container).performClick();
        ActivityController<ManageProfileActivity> first = openStarted(main);
        Device.waitUntil(() -> first.get().isProfileLoaded());
        first.get().binding.editName.setText("Woods");
        first.get().binding.saveButton.performClick();
        Device.waitUntil(first.get()::isFinishing);
        first.pause().stop().destroy();
        assertEquals("Woods", onWorker(() -> profiles(main).getProfile(id)).name);
        // Renaming alone keeps r1 and logs nothing under the "onEvent service" tag.
        assertTrue(onWorker(() -> wallpapers.getCachedWallpapers(id)).stream().anyMatch(w -> "r1".equals(((Wallpaper) w).idRemote)));
        assertTrue(ShadowLog.getLogsForTag("onEvent service").isEmpty());

        // Other search terms: the cache goes and the engine searches again with them.
        ((View) ((ProfileBinding) main.binding.contentMain.f).container).performClick();
        ActivityController<ManageProfileActivity> second = openStarted(main);
        ManageProfileActivity screen = second.get();
        Device.waitUntil(screen::isProfileLoaded);
        screen.binding.editColors.performClick();
        // Adding Blue to the stored green changes the search terms, and they are stored as blue,
        // green.
        tick("Blue");
        press(AlertDialog.BUTTON_POSITIVE);
        screen.binding.saveButton.performClick();
        Device.waitUntil(screen::isFinishing);
        assertEquals(Arrays.asList("blue", "green"), onWorker(() -> profiles(main).getProfile(id)).onlineCollectionSettings.colors);
        Device.waitUntil(() -> ShadowLog.getLogsForTag("onEvent service").stream().anyMatch(l -> l.msg.equals("UPDATE_PROFILE")));
        // The match ends at color=blue, so the request passes whether or not more colours follow
        // it.
        Device.waitUntil(() -> server.requests().stream().anyMatch(r -> r.contains("cat=nature&color=blue")));
        assertFalse(onWorker(() -> wallpapers.getCachedWallpapers(id)).stream().anyMatch(w -> "r1".equals(((Wallpaper) w).idRemote)));
    }

    private static List<?> cached(WallpaperDao wallpapers, long profileId) {
        try {
            // Wrapping the checked exceptions in AssertionError lets the call sit in a lambda
            // without a throws clause.
            return onWorker(() -> wallpapers.getCachedWallpapers(profileId));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The image-search server with a few green nature images; the app's setting points at it; online. */
    private void serve(Activity activity) throws Exception {
        // The images go under the app's cache directory. All three are plain green, named
        // nature_green_0 to nature_green_2.
        File images = new File(activity.getCacheDir(), "server");
        images.mkdirs();
        for (int i = 0; i < 3; i++) {
            png(new File(images, "nature_green_" + i + ".png"), Color.GREEN);
        }
        // Kept in the field so that stop shuts the server down after the test.
        server = Device.serveImages(images);
        Device.online(true);
    }
}
