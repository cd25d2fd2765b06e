// Stand-in for transport.EventPayload: com.google.android.datatransport.runtime.EncodedPayload (a final class);
// it carries the real payload.
package transport;

import com.google.android.datatransport.runtime.EncodedPayload;

public final class EventPayload {
    public final EncodedPayload payload;

    public EventPayload(EncodedPayload payload) {
        this.payload = payload;
    }
}
