package errors

/**
 * The last wallpaper error as shown to the user: its message, when it happened, and [flag] 1 when
 * the fix is to grant a permission.
 */
data class ErrorInfo(val message: String, val date: String, val flag: Int)
