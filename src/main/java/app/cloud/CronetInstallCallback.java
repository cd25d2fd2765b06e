package app.cloud;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;
import org.chromium.net.UrlRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Starts the request once the Cronet provider is installed, else runs the fallback
public final class CronetInstallCallback implements OnCompleteListener
{
    public final HttpService service;
    public final String url;
    public final Function1 callback;
    public final Function0 fallback;
    public final String method;
    // One engine and one executor serve every request.
    private static CronetEngine engine;
    private static ExecutorService executor;

    public CronetInstallCallback(final HttpService service, final String url, final Function1 callback, final Function0 fallback) {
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
    public final void onComplete(final Task task) {
        final HttpService owner = this.service;
        final String requestUrl = this.url;
        final String requestMethod = this.method;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(requestUrl, "$url");
        Intrinsics.checkNotNullParameter(requestMethod, "$method");
        Intrinsics.checkNotNullParameter(task, "it");
        final boolean installed = task.isSuccessful();
        final Function0 fallback = this.fallback;
        if (installed) {
            Log.i("HttpService", "Successfully installed Play Services provider: " + task);
            // The first request builds the CronetEngine and the single-thread executor that
            // later requests reuse.
            if (engine == null) {
                engine = new CronetEngine.Builder(owner.context.getApplicationContext()).build();
                executor = Executors.newSingleThreadExecutor();
            }
            final CronetEngine build = engine;
            Intrinsics.checkNotNullExpressionValue((Object)build, "myBuilder.build()");
            final ExecutorService singleThreadExecutor = executor;
            Intrinsics.checkNotNullExpressionValue((Object)singleThreadExecutor, "newSingleThreadExecutor()");
            // The body callback also receives fallback, so request failures can reach it too.
            final UrlRequest urlRequest = build.newUrlRequestBuilder(requestUrl, new BodyCollectingCallback(fallback, this.callback), singleThreadExecutor).setHttpMethod(requestMethod).build();
            Intrinsics.checkNotNullExpressionValue((Object)urlRequest, "requestBuilder.build()");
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
