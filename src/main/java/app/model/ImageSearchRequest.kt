package app.model

/**
 * One image-search query: category, colour, orientation and paging. label names the query in the
 * log; source is the random group every wallpaper of its response gets (MultiTaskCallback kind 4).
 */
class ImageSearchRequest(
    val cat: String?, val colors: String?, val orientation: String?, val per_page: Int, val page: Int,
    val source: Int = 0, val label: String? = null
)
