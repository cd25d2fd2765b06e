/*
 * Serves as a two-argument callback whose kind 0 reads the first argument as a color number and
 * paints the target card's background with it; the second argument must be a String.
 */
package app.dialog

import com.google.android.material.card.MaterialCardView

class CardColorAction(val kind: Int, val target: Any) : Function2<Any?, Any?, Unit> {

    override fun invoke(cell: Any?, field: Any?) {
        when (kind) {
            0 -> {
                val color = (cell as Number).toInt()
                field as String
                val card = target as MaterialCardView
                card.setCardBackgroundColor(color)
            }
            else -> {
                val index = (cell as Number).toInt()
                throw NullPointerException()
            }
        }
    }
}
