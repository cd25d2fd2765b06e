// Stand-in for app.channel.ChannelSegments: kotlinx-coroutines' BufferedChannelKt, SENTINEL being its internal
// NO_RECEIVE_RESULT symbol. That value is reachable only through a synthetic accessor, so an equal-named Symbol is
// declared; MultiTaskCallback kind 8, the library lambda that compares with it, is run by no job.
package app.channel;

public final class ChannelSegments {
    private ChannelSegments() {
    }

    /**
     * A separate object, so it never equals the library's own symbol.
     */
    public static final Object SENTINEL = new kotlinx.coroutines.internal.Symbol("NO_RECEIVE_RESULT");
}
