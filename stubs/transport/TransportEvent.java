// Stand-in for transport.TransportEvent: com.google.android.datatransport.runtime.AutoValue_EventInternal
// (package-private in transport-runtime), the value class of EventInternal: its six values and their getters are
// declared here. Only WallpaperDao's builder form (a copy of EventInternal.Builder) builds it.
package transport;

import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;

import java.util.Map;

public final class TransportEvent extends EventInternal {
    private final String transportName;
    private final Integer code;
    private final EncodedPayload encodedPayload;
    private final long eventMillis;
    private final long uptimeMillis;
    private final Map<String, String> autoMetadata;

    /**
     * A null transportName, encodedPayload or autoMetadata is stored without AutoValue's
     * NullPointerException, and with no equals or hashCode events compare by identity.
     */
    public TransportEvent(String transportName, Integer code, EncodedPayload encodedPayload, Long eventMillis, Long uptimeMillis, Map<String, String> autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    @Override
    public String getTransportName() { return transportName; }

    @Override
    public Integer getCode() { return code; }

    @Override
    public EncodedPayload getEncodedPayload() { return encodedPayload; }

    @Override
    public long getEventMillis() { return eventMillis; }

    @Override
    public long getUptimeMillis() { return uptimeMillis; }

    @Override
    protected Map<String, String> getAutoMetadata() { return autoMetadata; }
}
