/*
 * Collects a Cronet request's response body in memory, then hands it over as one UTF-8 string on
 * success or runs a no-argument hook on failure. onResponseStarted issues the first read, and each
 * onReadCompleted copies the received chunk into the buffer and asks for the next. Redirects are
 * followed as they arrive, and onSucceeded decodes everything gathered.
 */
package app.cloud;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BodyCollectingCallback extends UrlRequest.Callback {
    public final ByteArrayOutputStream buffer;
    /**
     * Wraps buffer, so every byte written here lands in it. The buffer is never reset, so one
     * instance collects one request's body.
     */
    public final WritableByteChannel channel;
    public final Function0 onFailure;
    public final Function1 onBody;

    public BodyCollectingCallback(Function0 onFailure, Function1 onBody) {
        this.onBody = onBody;
        this.onFailure = onFailure;
        this.buffer = new ByteArrayOutputStream();
        this.channel = Channels.newChannel(this.buffer);
    }

    @Override
    public final void onFailed(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo, CronetException cronetException) {
        Log.i("HttpService", "onFailed method called: " + cronetException);
        Function0 function0 = this.onFailure;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public final void onReadCompleted(UrlRequest urlRequest, UrlResponseInfo
            urlResponseInfo, ByteBuffer byteBuffer) throws IOException {
        // Flipping switches the buffer from filling to draining, so the write below copies only
        // the bytes just received, from zero up to the old position, and not the unused rest.
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).flip();
        }
        this.channel.write(byteBuffer);
        // Clearing lets the next read fill the same buffer again from the start.
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).clear();
        }
        if (urlRequest != null) {
            urlRequest.read(byteBuffer);
        }
        Log.i("HttpService", "onReadCompleted");
    }

    @Override
    public final void onRedirectReceived(UrlRequest urlRequest,
            UrlResponseInfo urlResponseInfo, String str) {
        Log.i("HttpService", "onRedirectReceived method called.");
        if (urlRequest != null) {
            urlRequest.followRedirect();
        }
    }

    @Override
    public final void onResponseStarted(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo) {
        Log.i("HttpService", "onResponseStarted method called.");
        if (urlRequest != null) {
            // The one direct buffer holds 102400 bytes (100 × 1024) per chunk, and every later
            // read reuses it.
            urlRequest.read(ByteBuffer.allocateDirect(102400));
        }
    }

    @Override
    public final void onSucceeded(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo) {
        // Decoding once at the end keeps intact a multi-byte UTF-8 character that was split across
        // two reads.
        byte[] byte_body = this.buffer.toByteArray();
        Charset charset = StandardCharsets.UTF_8;
        String body = new String(byte_body, charset);
        Function1 function1 = this.onBody;


        if (function1 != null) {

            function1.invoke(body);
        }
        Log.i("HttpService", "onSucceeded method called. ");
    }
}
