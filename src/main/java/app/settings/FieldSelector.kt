package app.settings

import model.ChoiceItem

class FieldSelector(private val variant: Int) : (Any?) -> Any? {
    /**
     * Both variants return label. p1 must be a ChoiceItem, or the cast throws.
     */
    override fun invoke(p1: Any?): Any? {
       return when (variant) {
          0 -> (p1 as ChoiceItem).label
          else -> (p1 as ChoiceItem).label
       }
    }

    companion object {
       val PRIMARY = FieldSelector(0)
       val SECONDARY = FieldSelector(1)
    }

 }
