package app.storage

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The app's default shared preferences. */
class SharedPrefs {
    companion object {
        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }
}
