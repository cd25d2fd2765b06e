// Stand-in for com.github.dhaval2404.colorpicker.util.SharedPref (library com.github.Dhaval2404:ColorPicker,
// JitPack only). Keeps the recent colours as a JSON array under "recent_colors" in the library's own
// preferences file. `manager` is public here because the app holds a copy of the library code that writes it.
package com.github.dhaval2404.colorpicker.util

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray

open class SharedPref(context: Context) {
    val manager: SharedPreferences =
        context.getSharedPreferences("com.github.dhaval2404.colorpicker", Context.MODE_PRIVATE)

    fun getRecentColors(): List<String> {
        val json = manager.getString("recent_colors", null) ?: return emptyList()
        val array = JSONArray(json)
        return (0 until array.length()).map { array.getString(it) }
    }

    /** Newest first, no duplicates, at most 10 entries. */
    fun addColor(color: String) {
        val colors = getRecentColors().filter { it != color }.toMutableList()
        colors.add(0, color)
        manager.edit().putString("recent_colors", JSONArray(colors.take(10)).toString()).apply()
    }
}
