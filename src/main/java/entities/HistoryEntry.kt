package entities

import java.util.Date

/**
 * One row of history_table: a wallpaper (remote id or local path in [ref]) shown for a profile.
 */
data class HistoryEntry(
    val id: Long,
    val date: Date?,
    val profileId: Long,
    val ref: String?,
    val randomGroup: Int
)
