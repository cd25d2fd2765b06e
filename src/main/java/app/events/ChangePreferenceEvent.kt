package app.events

import app.cloud.ChangeEventType

/**
 * A change event for the wallpaper engine. profileId is the edited profile's id for
 * UPDATE_PROFILE.
 */
class ChangePreferenceEvent @JvmOverloads constructor(
    @JvmField val type: ChangeEventType,
    @JvmField val profileId: Long? = null
)
