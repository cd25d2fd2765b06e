// Stand-in for io.Closeables, kotlin.io.CloseableKt: closeFinally closes the stream, adding a close failure to
// the cause when there is one (what Kotlin's use {} does).
package io;

public final class Closeables {
    private Closeables() {
    }

    public static void closeFinally(java.io.Closeable closeable, Throwable cause) { kotlin.io.CloseableKt.closeFinally(closeable, cause); }
}
