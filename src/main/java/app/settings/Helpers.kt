/*
 * Classifies an ImageSource by substrings of its enum constant's name, not by its position, and
 * maps the result to a drawable. typeToIconIndex tries the checks in a fixed order. A null type,
 * or a name that matches none of them, falls through to the last drawable.
 */
@file:JvmName("Helpers")
@file:JvmMultifileClass

package app.settings

import app.model.ImageSource
import app.wallpaper2.ProfileEntity
import it.galremex.changercloud.R

// Profile-type helpers of the profile screens (the main screen rows and the profiles list).

/** Drawable of a profile's source type. */
fun typeToIconIndex(type: ImageSource?): Int = when {
    // Drive is tried first but excludes OneDrive names, so a name like "ONEDRIVE", which also
    // contains "DRIVE", still gets the OneDrive icon.
    isDrive(type) -> R.drawable.ic_source_google_drive
    isDropbox(type) -> R.drawable.ic_source_dropbox
    isMicrosoft(type) -> R.drawable.ic_source_onedrive
    isDevice(type) -> R.drawable.ic_source_device
    else -> R.drawable.ic_source_unsplash
}

/** True for profiles whose images come from a cloud account (Google Drive, Dropbox, OneDrive). */
fun isCloudProfile(profile: ProfileEntity): Boolean =
    isDrive(profile.type) || isDropbox(profile.type) || isMicrosoft(profile.type)

/** True for profiles whose images come from a folder on the device. */
fun isDeviceProfile(profile: ProfileEntity): Boolean = isDevice(profile.type)

internal fun isDrive(type: ImageSource?) = type != null && type.name.contains("DRIVE") && !isMicrosoft(type)

internal fun isDropbox(type: ImageSource?) = type != null && type.name.contains("DROPBOX")

/**
 * Three spellings are accepted; a constant whose name holds any of them counts as OneDrive and is
 * never counted as Drive.
 */
internal fun isMicrosoft(type: ImageSource?) =
    type != null && (type.name.contains("ONEDRIVE") || type.name.contains("ONE_DRIVE") || type.name.contains("MICROSOFT"))

/**
 * A name containing DEVICE or LOCAL counts as a device source; a null type never does.
 */
internal fun isDevice(type: ImageSource?) =
    type != null && (type.name.contains("DEVICE") || type.name.contains("LOCAL"))

