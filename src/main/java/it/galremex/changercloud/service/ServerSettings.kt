/*
 * Rewrites a fixed service URL to a base address the user stored in the default preferences,
 * keeping the URL's path and query.
 */
package it.galremex.changercloud.service

import android.content.Context
import android.preference.PreferenceManager

/**
 * Settings that point the app's fixed server addresses at another server (a replacement running on
 * this machine, e.g. "http://127.0.0.1:8080"). Keys: "image_search_server" for the image-search
 * backend (search and the Unsplash download endpoint). Without the setting the address stays as the
 * code names it.
 */
object ServerSettings {

    /** url with its scheme and host replaced by the base address stored under key, if one is set. */
    @JvmStatic
    fun local(context: Context, key: String, url: String): String {
        val base = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null) ?: return url
        // The path begins at the first slash after the scheme. Trailing slashes of base are
        // trimmed so the path's own slash appears only once, and a URL with no path after the host
        // becomes the bare base.
        val hostStart = url.indexOf("://") + 3
        val pathStart = url.indexOf('/', hostStart)
        return base.trimEnd('/') + (if (pathStart < 0) "" else url.substring(pathStart))
    }
}
