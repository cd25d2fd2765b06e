/*
 * Maps an action number to its stored text through a fixed array.
 */
package app.convert

/**
 * The stored form of a gesture action (the preference values "gesture_tap" and "gesture_double_tap" hold):
 * action 1 "disabled", 2 "no_effects", 3 "change_wallpaper"; GestureService.parseAction reads them back.
 */
object Converters {
    private val ACTIONS = arrayOf("disabled", "no_effects", "change_wallpaper")

    @JvmStatic
    fun asString(value: Int): String = ACTIONS[if (value in 1..ACTIONS.size) value - 1 else 0]
}
