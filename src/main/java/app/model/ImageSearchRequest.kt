package app.model

/**
 * One image-search query: category, colour, orientation and paging. source and label tell which
 * service and query a response belongs to.
 */
class ImageSearchRequest(
    val cat: String?, val colors: String?, val orientation: String?, val per_page: Int, val page: Int,
    val source: ImageSource? = null, val label: String? = null
)
