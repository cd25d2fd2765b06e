package app.model

/**
 * Search terms of an online profile (image-search categories and colours), stored as JSON in
 * profile_table.onlineCollectionSettings. Null or empty lists leave that filter out of the search.
 */
data class SearchTerms(
    @JvmField var categories: List<String>? = null,
    @JvmField var colors: List<String>? = null
) {
    /**
     * The form the Java screens call: mask is the defaults mask of the Kotlin call they were
     * compiled from (bit 1 drops categories, bit 2 drops colours; bit 4 stands for a third,
     * defaulted argument those calls never pass).
     */
    constructor(categories: List<String>?, colors: List<String>?, mask: Int) :
        this(if (mask and 1 != 0) null else categories, if (mask and 2 != 0) null else colors)
}
