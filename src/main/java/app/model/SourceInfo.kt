/*
 * Mutable holder of where a profile's pictures live and which account reads them. The constructor
 * properties take part in the data-class equals, hashCode, toString and copy. The body fields from
 * title to accessToken do not, so two values differing only there compare equal.
 */
package app.model

/**
 * Location and account of a profile's pictures (device or cloud folder), stored as JSON in
 * profile_table.folderSettings.
 */
data class SourceInfo(
    @JvmField var source: String? = null,
    /** Id of the chosen folder: a device path, or a cloud folder id ("" or "root" for a root). */
    @JvmField var folder: String? = null,
    @JvmField var folderName: String? = null,
    @JvmField var folderPath: String? = null,
    @JvmField var extra: String? = null
) {
    @JvmField var title: String? = null
    @JvmField var label: String? = null
    @JvmField var defaultLabel: String? = null
    @JvmField var accountId: String? = null
    @JvmField var accountName: String? = null
    @JvmField var accessToken: String? = null
}
