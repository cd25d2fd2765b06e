package app.cloud;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;
import org.chromium.net.UrlRequest;

// Starts the request once the Cronet provider is installed, else runs the fallback
public final class CronetInstallCallback implements com.google.android.gms.tasks.OnCompleteListener
{
    public final HttpService service;
    public final String url;
    public final kotlin.jvm.functions.Function1 callback;
    public final kotlin.jvm.functions.Function0 fallback;
    public final String method;

    public CronetInstallCallback(final HttpService service, final String url, final kotlin.jvm.functions.Function1 callback, final kotlin.jvm.functions.Function0 fallback) {
        this.service = service;
        this.url = url;
        this.callback = callback;
        this.fallback = fallback;
        // The method is always GET.
        this.method = "GET";
    }

    /**
     * Runs when the install task finishes. isSuccessful() decides between starting the request and falling
     * back.
     */
    @Override
    public final void onComplete(final com.google.android.gms.tasks.Task task) {
        final HttpService owner = this.service;
        final String requestUrl = this.url;
        final String requestMethod = this.method;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestUrl, "$url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestMethod, "$method");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "it");
        final boolean installed = task.isSuccessful();
        final kotlin.jvm.functions.Function0 fallback = this.fallback;
        if (installed) {
            Log.i("HttpService", "Successfully installed Play Services provider: " + task);
            // Each request builds a new CronetEngine and a new single-thread executor, none of
            // which are reused.
            final CronetEngine build = new CronetEngine.Builder(owner.context).build();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)build, "myBuilder.build()");
            final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)singleThreadExecutor, "newSingleThreadExecutor()");
            // The body callback also receives fallback, so request failures can reach it too.
            final UrlRequest urlRequest = build.newUrlRequestBuilder(requestUrl, new BodyCollectingCallback(fallback, this.callback), singleThreadExecutor).setHttpMethod(requestMethod).build();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)urlRequest, "requestBuilder.build()");
            urlRequest.start();
        }
        else {
            Log.w("HttpService", "Unable to load Cronet from Play Services", task.getException());
            // fallback may be null; then a failed install is only logged.
            if (fallback != null) {
                fallback.invoke();
            }
        }
    }
}
