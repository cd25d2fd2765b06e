/*
 * Serves Cronet's builder, engine and request API from plain java.net connections, keeping only
 * the user agent from the builder. build() bumps the static counter and returns an Engine that
 * puts that agent first in every RequestBuilder's header map, and the builder hands its method and
 * that map to a Request. A Request runs each step as a task on the caller's executor and keeps its
 * connection, body stream, current Info and pending redirect in fields that later tasks read. The
 * caller therefore has to call start() first, followRedirect() only after onRedirectReceived, and
 * read() only after onResponseStarted or onReadCompleted. Info is a snapshot of one hop, except
 * for its received count, which read() keeps updating.
 */
package org.chromium.net.impl;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandlerFactory;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.chromium.net.BidirectionalStream;
import org.chromium.net.CronetEngine;
import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalBidirectionalStream;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.ICronetEngineBuilder;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

/**
 * Test host (GUIDE §5): the Cronet engine that Play services' Cronet module holds on a device.
 * PlayServicesCronetProvider loads this class by name from the module ({@link host.PlayServicesCronet}
 * gives the module as the test class path). A small engine over HttpURLConnection: a request connects
 * on the caller's executor, reports redirects to onRedirectReceived (followRedirect goes on), then
 * onResponseStarted, each read(buffer) fills the buffer from the body and calls onReadCompleted, the end
 * of the body calls onSucceeded, and an I/O error or a failing callback calls onFailed. The engine's
 * tuning options (QUIC, HTTP/2, caches, pins) have no effect on it.
 */
public class NativeCronetEngineBuilderImpl extends ICronetEngineBuilder {
    /**
     * Same text as getDefaultUserAgent. This is the only builder setting that reaches requests:
     * build() passes it to the Engine, which puts it into every RequestBuilder's User-Agent
     * header.
     */
    private String userAgent = "Cronet/host";

    /**
     * The context is not kept; nothing in this engine needs it.
     */
    public NativeCronetEngineBuilderImpl(Context context) {
    }

    /**
     * Like the other ignored options below, this returns this so that a chain of builder calls
     * still ends in build().
     */
    @Override
    public ICronetEngineBuilder addPublicKeyPins(String host, Set<byte[]> pins, boolean includeSubdomains, Date expiration) {
        return this;
    }

    @Override
    public ICronetEngineBuilder addQuicHint(String host, int port, int alternatePort) {
        return this;
    }

    @Override
    public ICronetEngineBuilder enableHttp2(boolean value) {
        return this;
    }

    @Override
    public ICronetEngineBuilder enableHttpCache(int cacheMode, long maxSize) {
        return this;
    }

    @Override
    public ICronetEngineBuilder enablePublicKeyPinningBypassForLocalTrustAnchors(boolean value) {
        return this;
    }

    @Override
    public ICronetEngineBuilder enableQuic(boolean value) {
        return this;
    }

    @Override
    public ICronetEngineBuilder enableSdch(boolean value) {
        return this;
    }

    @Override
    public ICronetEngineBuilder setExperimentalOptions(String options) {
        return this;
    }

    @Override
    public ICronetEngineBuilder setLibraryLoader(CronetEngine.Builder.LibraryLoader loader) {
        return this;
    }

    @Override
    public ICronetEngineBuilder setStoragePath(String path) {
        return this;
    }

    @Override
    public ICronetEngineBuilder setUserAgent(String userAgent) {
        // The last call wins. The value is read only when build() runs, so a change after build()
        // does not reach engines already built.
        this.userAgent = userAgent;
        return this;
    }

    @Override
    public String getDefaultUserAgent() {
        // Fixed, whatever setUserAgent stored.
        return "Cronet/host";
    }

    /** Engines built so far. */
    public static final java.util.concurrent.atomic.AtomicInteger built = new java.util.concurrent.atomic.AtomicInteger();

    @Override
    public ExperimentalCronetEngine build() {
        // Counts every call, so two build() calls on one builder add 2. The counter is static, so
        // all builders in the JVM share it, and nothing here resets it.
        built.incrementAndGet();
        return new Engine(userAgent);
    }

    /**
     * Holds only the user agent and no connections or pools, so requests from one engine share
     * nothing and shutdown has nothing to release.
     */
    static final class Engine extends ExperimentalCronetEngine {
        private final String userAgent;

        Engine(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public ExperimentalUrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor) {
            // The engine's agent is only the first header entry: a later addHeader("User-Agent",
            // x) on the builder replaces it, because the map key is the same.
            return new RequestBuilder(url, callback, executor, userAgent);
        }

        @Override
        public ExperimentalBidirectionalStream.Builder newBidirectionalStreamBuilder(String url, BidirectionalStream.Callback callback, Executor executor) {
            throw new UnsupportedOperationException("bidirectional streams");
        }

        @Override
        public String getVersionString() {
            return "Cronet/host";
        }

        /**
         * Requests already started keep running, and the engine can still make new requests after
         * this call.
         */
        @Override
        public void shutdown() {
        }

        @Override
        public void startNetLogToFile(String fileName, boolean logAll) {
        }

        @Override
        public void stopNetLog() {
        }

        @Override
        public byte[] getGlobalMetricsDeltas() {
            return new byte[0];
        }

        @Override
        public URLConnection openConnection(URL url) throws IOException {
            // Goes straight to the JVM's URLConnection, so neither the engine's user agent nor any
            // callback takes part.
            return url.openConnection();
        }

        @Override
        public URLStreamHandlerFactory createURLStreamHandlerFactory() {
            // null for every protocol: the JVM's own handlers
            return protocol -> null;
        }
    }

    static final class RequestBuilder extends ExperimentalUrlRequest.Builder {
        private final String url;
        private final UrlRequest.Callback callback;
        private final Executor executor;
        /**
         * LinkedHashMap keeps insertion order and compares names exactly, so
         * addHeader("user-agent", x) adds a second entry instead of replacing User-Agent.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();
        /**
         * The method is not checked here. HttpURLConnection.setRequestMethod in connect throws
         * ProtocolException for a method it does not know, and that ends in onFailed.
         */
        private String method = "GET";

        RequestBuilder(String url, UrlRequest.Callback callback, Executor executor, String userAgent) {
            this.url = url;
            this.callback = callback;
            this.executor = executor;
            headers.put("User-Agent", userAgent);
        }

        @Override
        public ExperimentalUrlRequest.Builder setHttpMethod(String method) {
            this.method = method;
            return this;
        }

        @Override
        public ExperimentalUrlRequest.Builder addHeader(String name, String value) {
            // A repeated name overwrites the earlier value, so a header can carry only one value.
            headers.put(name, value);
            return this;
        }

        @Override
        public ExperimentalUrlRequest.Builder disableCache() {
            return this;
        }

        @Override
        public ExperimentalUrlRequest.Builder setPriority(int priority) {
            return this;
        }

        @Override
        public ExperimentalUrlRequest.Builder setUploadDataProvider(UploadDataProvider provider, Executor executor) {
            // Throws when the caller sets a provider, so a request from this builder never has a
            // body.
            throw new UnsupportedOperationException("uploads");
        }

        @Override
        public ExperimentalUrlRequest.Builder allowDirectExecutor() {
            return this;
        }

        @Override
        public ExperimentalUrlRequest build() {
            // The builder's header map is handed over, not copied. Requests built from one builder
            // share it, and an addHeader after build() changes what a request sends if its connect
            // has not run yet.
            return new Request(url, method, headers, callback, executor);
        }
    }

    static final class Request extends ExperimentalUrlRequest {
        private final String method;
        private final Map<String, String> headers;
        private final UrlRequest.Callback callback;
        private final Executor executor;
        /**
         * Starts with the original URL and gains one entry for each followRedirect. Each Info gets
         * a copy, so the chain an earlier callback saw stays as it was.
         */
        private final List<String> urlChain = new ArrayList<>();
        /**
         * These fields are written by one executor task and read by the next. done is volatile
         * because cancel() reads and sets it on the caller's thread.
         */
        private HttpURLConnection connection;
        private InputStream body;
        private Info info;
        private String redirect;
        /**
         * Counts only the body of the current response, added up over all read() calls.
         */
        private long received;
        private volatile boolean done;

        Request(String url, String method, Map<String, String> headers, UrlRequest.Callback callback, Executor executor) {
            this.method = method;
            this.headers = headers;
            this.callback = callback;
            this.executor = executor;
            urlChain.add(url);
        }

        @Override
        public void start() {
            executor.execute(() -> connect(urlChain.get(0)));
        }

        @Override
        public void followRedirect() {
            // Takes the redirect that connect stored and clears it. Without a pending redirect,
            // next is null, new URL throws inside connect, and the request ends in onFailed; a
            // second followRedirect for the same hop ends the same way.
            String next = redirect;
            redirect = null;
            urlChain.add(next);
            executor.execute(() -> connect(next));
        }

        private void connect(String url) {
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Without this, HttpURLConnection would follow redirects itself and
                // onRedirectReceived would never fire.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod(method);
                // The same headers are sent again on every hop, including hops to another host.
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                // This call sends the request, so a connect or I/O error is thrown here and goes
                // to fail() while info is still null.
                int code = connection.getResponseCode();
                info = new Info(new ArrayList<>(urlChain), code, connection.getResponseMessage(), connection.getHeaderFields());
                String location = connection.getHeaderField("Location");
                // A 3xx without Location counts as a final response: for example, a 304 has no
                // Location, goes on to onResponseStarted, and its body is then read.
                if (code >= 300 && code < 400 && location != null) {
                    // A relative Location is resolved against this hop's URL, so "c" from
                    // ".../a/b" gives ".../a/c". It is stored before the callback, so a
                    // followRedirect called inside onRedirectReceived finds it.
                    redirect = new URL(new URL(url), location).toString();
                    // The 3xx connection is closed before the callback; followRedirect opens a new
                    // one.
                    connection.disconnect();
                    callback.onRedirectReceived(this, info, redirect);
                    return;
                }
                // getErrorStream gives null when the server sent no error body; read() then
                // reports the end at once.
                body = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                callback.onResponseStarted(this, info);
            } catch (Exception e) {
                fail(e);
            }
        }

        @Override
        public void read(ByteBuffer buffer) {
            executor.execute(() -> {
                try {
                    // The read size is limited by buffer.remaining(). With nothing remaining, read
                    // returns 0, and onReadCompleted fires with no new bytes.
                    byte[] chunk = new byte[buffer.remaining()];
                    // InputStream.read may return fewer bytes than asked: a 10-byte body and 8
                    // bytes remaining take at least two reads, and a further read returning -1
                    // then leads to onSucceeded.
                    int n = body == null ? -1 : body.read(chunk);
                    if (n < 0) {
                        // Set before the callback, so isDone() is already true inside onSucceeded,
                        // and a later fail() or cancel() does nothing.
                        done = true;
                        connection.disconnect();
                        callback.onSucceeded(this, info);
                        return;
                    }
                    // put moves the buffer's position forward by n; the buffer is not flipped, so
                    // the new bytes sit just before its position.
                    buffer.put(chunk, 0, n);
                    received += n;
                    // Written on the same Info object the callbacks were given, so
                    // getReceivedByteCount on that object shows the running total.
                    info.received = received;
                    callback.onReadCompleted(this, info, buffer);
                } catch (Exception e) {
                    fail(e);
                }
            });
        }

        private void fail(Exception e) {
            // Gives onFailed at most once, and never after onSucceeded or cancel(). Because of
            // this, an error caused by cancel's disconnect is dropped.
            if (done) {
                return;
            }
            done = true;
            if (connection != null) {
                connection.disconnect();
            }
            // info is null when the failure came before a response code. The message is
            // String.valueOf(e): the exception's class name and message.
            callback.onFailed(this, info, new Failure(String.valueOf(e), e));
        }

        @Override
        public void cancel() {
            if (done) {
                return;
            }
            // Set at once on the caller's thread, so isDone() is true before onCanceled runs; a
            // second cancel(), or a cancel() after the request has finished, does nothing.
            done = true;
            executor.execute(() -> {
                // connection is still null when cancel() comes before connect has run.
                if (connection != null) {
                    connection.disconnect();
                }
                callback.onCanceled(this, info);
            });
        }

        @Override
        public boolean isDone() {
            return done;
        }

        @Override
        public void getStatus(UrlRequest.StatusListener listener) {
            // Only two states are reported: IDLE covers connecting and reading alike.
            listener.onStatus(done ? UrlRequest.Status.INVALID : UrlRequest.Status.IDLE);
        }
    }

    static final class Failure extends CronetException {
        Failure(String message, Throwable cause) {
            // Keeps the I/O or callback exception as the cause, so an onFailed receiver can
            // inspect it.
            super(message, cause);
        }
    }

    /**
     * A snapshot of one hop: the chain, code, text and headers never change, while received is
     * package-visible so that Request.read can update it.
     */
    static final class Info extends UrlResponseInfo {
        private final List<String> urlChain;
        private final int code;
        private final String text;
        private final Map<String, List<String>> headers = new LinkedHashMap<>();
        long received;

        Info(List<String> urlChain, int code, String text, Map<String, List<String>> fields) {
            this.urlChain = urlChain;
            this.code = code;
            this.text = text;
            for (Map.Entry<String, List<String>> field : fields.entrySet()) {
                // HttpURLConnection files the status line (such as "HTTP/1.1 200 OK") under a null
                // key, and skipping it keeps it out of the headers.
                if (field.getKey() != null) {
                    headers.put(field.getKey(), field.getValue());
                }
            }
        }

        @Override
        public String getUrl() {
            // Never out of range: the chain always holds at least the original URL, and the last
            // entry is the URL this hop answered for.
            return urlChain.get(urlChain.size() - 1);
        }

        @Override
        public List<String> getUrlChain() {
            // A read-only view over this Info's own copy, so later redirects do not change it.
            return Collections.unmodifiableList(urlChain);
        }

        @Override
        public int getHttpStatusCode() {
            return code;
        }

        @Override
        public String getHttpStatusText() {
            return text;
        }

        @Override
        public List<Map.Entry<String, String>> getAllHeadersAsList() {
            // Flattens multi-valued headers: two Set-Cookie values give two entries, in server
            // order.
            List<Map.Entry<String, String>> list = new ArrayList<>();
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                for (String value : header.getValue()) {
                    list.add(new AbstractMap.SimpleImmutableEntry<>(header.getKey(), value));
                }
            }
            return list;
        }

        @Override
        public Map<String, List<String>> getAllHeaders() {
            return Collections.unmodifiableMap(headers);
        }

        @Override
        public boolean wasCached() {
            return false;
        }

        @Override
        public String getNegotiatedProtocol() {
            // Fixed, whatever protocol the connection used.
            return "http/1.1";
        }

        @Override
        public String getProxyServer() {
            return null;
        }

        @Override
        public long getReceivedByteCount() {
            // 0 during onRedirectReceived and onResponseStarted, because read() has not run yet.
            return received;
        }
    }
}
