/*
 * Filters shared-preference change events down to one key. A null changedKey, as sent when
 * preferences are cleared, never matches, and getLong throws ClassCastException if the key holds
 * another type.
 */
package prefwatch

import android.content.SharedPreferences

/**
 * Calls callback with the key's new long value (-1 when removed) each time that one key changes.
 */
class PreferenceKeyListener(
    val key: String,
    val callback: (Any?) -> Unit,
    val kind: Int
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, changedKey: String?) {
        if (changedKey == key) callback(prefs.getLong(key, -1L))
    }
}
