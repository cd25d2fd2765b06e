/*
 * Profile-level wrappers that pass a profile's type to the name-matching checks in Helpers.kt, so
 * they follow the same substring rules.
 */
@file:JvmName("Checks")

package app.settings

import app.wallpaper2.ProfileEntity

// Which cloud account a profile signs in with.

fun isDriveProfile(profile: ProfileEntity): Boolean = isDrive(profile.type)

fun isDropboxProfile(profile: ProfileEntity): Boolean = isDropbox(profile.type)

fun isMicrosoftProfile(profile: ProfileEntity): Boolean = isMicrosoft(profile.type)
