package app.util

import app.wallpaper2.ProfileEntity

/**
 * True when the profile needs no loading before a wallpaper is applied: no profile, or a device
 * folder (ImageSource ordinal 0; 1 and 2 are the image search, 3 to 5 the cloud drives).
 */
fun isEmptySource(profile: ProfileEntity?): Boolean = profile == null || profile.type.ordinal == 0

/** The indices 0 until n in random order, e.g. [2, 0, 1] for 3. */
fun randomIndices(n: Int): List<Int> = (0 until n).shuffled()
