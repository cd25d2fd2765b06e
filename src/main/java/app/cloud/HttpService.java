package app.cloud;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.net.CronetProviderInstaller;
import com.google.android.gms.tasks.TaskCompletionSource;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HttpService
{
    public final Context context;

    public HttpService(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Makes sure the Cronet provider is installed, then issues a GET to url through
     * CronetInstallCallback; fallback runs if installing fails.
     */
    public final void request(final String url, final Function1 callback, final Function0 fallback) {
        Intrinsics.checkNotNullParameter(url, "url");
        final Context context = this.context;
        Preconditions.checkNotNull(context, "Context must not be null");
        final TaskCompletionSource taskSource = new TaskCompletionSource();
        final boolean installed;
        // The installer reads its recorded provider under its own lock
        installed = CronetProviderInstaller.isInstalled();
        // The install thread is started only when no provider is recorded yet.
        if (installed) {
            taskSource.setResult(null);
        }
        else {
            // Installs the Cronet provider in the background
            new Thread(new i.j_2(context, taskSource, 13)).start();
        }
        final CronetInstallCallback installCallback = new CronetInstallCallback(this, url, callback, fallback);
        // The callback runs on the main thread once the task completes (at once if it already has)
        taskSource.getTask().addOnCompleteListener(installCallback);
    }
}
