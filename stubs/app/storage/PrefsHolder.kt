// Stand-in for com.github.dhaval2404.colorpicker.util.SharedPref (R8 name app.storage.PrefsHolder): extends the
// colour picker replacement's SharedPref; recentColors() and prefs hand on to getRecentColors() and manager.
package app.storage

import android.content.Context
import android.content.SharedPreferences
import com.github.dhaval2404.colorpicker.util.SharedPref

class PrefsHolder(context: Context) : SharedPref(context) {
    fun recentColors(): List<String> = getRecentColors()

    val prefs: SharedPreferences get() = manager
}
