// Stand-in for playservices.MediaDownloader: com.google.android.gms.common.GoogleApiAvailability (instance is
// getInstance()). Each member hands on to the public member: getErrorResolutionIntent takes (code, context, tracking)
// in the app's order; showErrorNotification(context, code, pendingIntent) is the library's internal form, whose public
// form showErrorNotification(context, code) builds the same resolution PendingIntent itself.
package playservices;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;

public final class MediaDownloader {
    public static final MediaDownloader instance = new MediaDownloader();

    private MediaDownloader() {
    }

    public Intent getErrorResolutionIntent(int errorCode, Context context, String trackingSource) { return GoogleApiAvailability.getInstance().getErrorResolutionIntent(context, errorCode, trackingSource); }

    public void showErrorNotification(Context context, int errorCode, PendingIntent resolution) { GoogleApiAvailability.getInstance().showErrorNotification(context, errorCode); }

    public int isAvailable(Context context, int minApkVersion) { return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, minApkVersion); }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) { return GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, requestCode, cancelListener); }
}
