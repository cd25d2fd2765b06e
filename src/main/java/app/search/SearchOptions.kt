package app.search

/** Orientation and result page of an image search. */
open class SearchOptions(var orientation: String? = null, var page: Int = 1)
