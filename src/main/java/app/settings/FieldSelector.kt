package app.settings

import app.ui.list.ChoiceItem

class FieldSelector(private val variant: Int) : (Any?) -> Any? {
    /**
     * Both variants return kind. p1 must be a ChoiceItem, or the cast throws.
     */
    override fun invoke(p1: Any?): Any? {
       return when (variant) {
          0 -> (p1 as ChoiceItem).kind
          else -> (p1 as ChoiceItem).kind
       }
    }

    companion object {
       val PRIMARY = FieldSelector(0)
       val SECONDARY = FieldSelector(1)
    }

 }
