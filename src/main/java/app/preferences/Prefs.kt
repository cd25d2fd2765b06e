/*
 * Opens the private settings file named after the package plus "_preferences", so every caller
 * gets the same file.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings file (the same one PrefsHelper kind 15 uses).
 */
object Prefs {
    fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
