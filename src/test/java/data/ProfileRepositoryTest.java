/*
 * Checks that a profile written through ProfileRepository reads back with its name, source type,
 * creation date and folder path, and with no last-modified date. Both repository calls answer
 * through callbacks that add to a queue, which the test polls, so each step waits up to 10 s for
 * the one before it.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.model.ImageSource;
import app.model.SourceInfo;
import app.wallpaper2.ProfileEntity;

import java.util.Date;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileRepositoryTest {
    /**
     * Holds up to four unread results; add throws if more arrive.
     */
    private final BlockingQueue<Object> results = new ArrayBlockingQueue<>(4);

    private Object next() throws InterruptedException {
        return results.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void storesAProfileAndReadsItBackThroughTheConverters() throws Exception {
        ProfileRepository profiles = new ProfileRepository(RuntimeEnvironment.getApplication(), 1);
        SourceInfo folder = new SourceInfo("device", null, "Pictures", "/sdcard/Pictures", null);
        ProfileEntity profile = new ProfileEntity(0L, "Holidays", ImageSource.DEVICE, new Date(1_700_000_000_000L),
                -1L, null, new Date(0L), null, null, null, folder);

        profiles.insert(profile, id -> { results.add(id); return null; });
        // poll returns null after 10 s, and this line then throws NullPointerException, which
        // fails the test.
        long id = ((Number) next()).longValue();
        profiles.getProfile(id, stored -> { results.add(stored); return null; });
        ProfileEntity stored = (ProfileEntity) next();

        assertEquals("Holidays", stored.name);
        assertEquals(ImageSource.DEVICE, stored.type);
        assertEquals(1_700_000_000_000L, stored.creationDate.getTime());
        // A date of 0 is stored as NULL and read back as no date.
        assertNull(stored.lastModified);
        assertEquals("/sdcard/Pictures", stored.folderSettings.folderPath);
    }
}
