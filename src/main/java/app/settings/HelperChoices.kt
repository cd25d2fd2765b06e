/*
 * Builds the fixed choice lists of the online-source settings, in the order written. Each value
 * becomes one ChoiceItem, so the stored values are exactly these strings.
 */
@file:JvmName("Helpers")
@file:JvmMultifileClass

package app.settings

import it.galremex.changercloud.ManageProfileActivity
import model.ChoiceItem

/** Search categories offered for online sources (image-search API values). */
fun categoriesOf(activity: ManageProfileActivity): List<ChoiceItem> = choices(
    "backgrounds", "fashion", "nature", "science", "education", "feelings", "health", "people", "religion", "places",
    "animals", "industry", "computer", "food", "sports", "transportation", "travel", "buildings", "business", "music"
)

/** Colour filters offered for online sources (image-search API values). */
fun colorsOf(activity: ManageProfileActivity): List<ChoiceItem> = choices(
    "grayscale", "transparent", "red", "orange", "yellow", "green", "turquoise", "blue", "lilac", "pink", "white",
    "gray", "black", "brown"
)

/**
 * Each ChoiceItem gets the raw value and a copy with its first character upper-cased, e.g.
 * "grayscale" and "Grayscale".
 */
private fun choices(vararg values: String) = values.map { ChoiceItem(it, it.replaceFirstChar(Char::uppercase)) }
