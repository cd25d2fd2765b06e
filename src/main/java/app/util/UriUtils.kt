/*
 * Builds an android.resource URI from the package name and the drawable's numeric resource id, so
 * it resolves to the bundled default wallpaper.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import it.galremex.changercloud.R

object UriUtils {
    /** The image shown until a wallpaper has been set: the app's default wallpaper resource. */
    @JvmStatic
    fun getDefaultUri(context: Context): Uri =
        Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.drawable.default_wallpaper)
}
