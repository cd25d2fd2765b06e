/*
 * Extends Robolectric's display shadow with one override that reports the display's current state
 * as its committed state.
 */
package host;

import android.view.Display;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDisplay;

/**
 * Test side, host gap: Robolectric's displays never set DisplayInfo.committedState (the power state
 * the display hardware has reached), so Display.getCommittedState() is STATE_UNKNOWN and a live
 * wallpaper engine, which is shown only on a display that is on, never becomes visible. This shadow
 * (robolectric.properties) keeps Robolectric's ShadowDisplay and answers the committed state as the
 * display's state, as on a device once the display has finished turning on or off.
 */
@Implements(Display.class)
public class ShadowCommittedDisplay extends ShadowDisplay {
    @RealObject
    private Display display;

    @Implementation
    protected int getCommittedState() {
        // Reads the real Display's current state, which ShadowDisplay answers, so a test that
        // turns the display off also turns the committed state off.
        return display.getState();
    }
}
