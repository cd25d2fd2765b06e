// Stand-in for kotlin.text.isBlank (R8 name app.text.isBlank), handing on to the real extension.
package app.text

fun isBlank(text: CharSequence): Boolean = text.isBlank()
