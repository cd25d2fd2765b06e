package app.model

/**
 * Settings of an online collection, stored as JSON in profile_table.onlineCollectionSettings.
 */
data class SearchTerms(
    @JvmField var source: String? = null,
    @JvmField var folderId: String? = null,
    @JvmField var folderName: String? = null,
    @JvmField var folderPath: String? = null,
    @JvmField var extra: String? = null
)
