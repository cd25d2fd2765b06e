// Stand-in for androidx.room.util.StringUtil.appendPlaceholders (count first, as SetWallpaperController calls it).
package utils

import androidx.room.util.StringUtil

fun appendPlaceholders(count: Int, builder: StringBuilder) = StringUtil.appendPlaceholders(builder, count)
