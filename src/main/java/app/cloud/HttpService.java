package app.cloud;

import android.content.Context;

import com.google.android.gms.net.CronetProviderInstaller;

public final class HttpService
{
    public final Context context;

    public HttpService(final Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Makes sure the Cronet provider is installed, then issues a GET to url through
     * CronetInstallCallback; fallback runs if installing fails.
     */
    public final void request(final String url, final kotlin.jvm.functions.Function1 callback, final kotlin.jvm.functions.Function0 fallback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        final Context context = this.context;
        final CronetInstallCallback installCallback = new CronetInstallCallback(this, url, callback, fallback);
        // Installs the Cronet provider in the background when none is installed yet
        CronetProviderInstaller.installProvider(context).addOnCompleteListener(installCallback);
    }
}
