/*
 * Loads profile entities into ProfilesFragment's items list and refreshes its adapter. Mode 0
 * appends to the existing items; any other mode replaces them.
 */
package app.callbacks3

import app.wallpaper2.ProfileEntity
import it.galremex.changercloud.fragment.ProfilesFragment

class ProfilesListCallback(private val fragment: ProfilesFragment, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = applyProfiles(p1 as List<ProfileEntity>)

    fun applyProfiles(list: List<ProfileEntity>) {
        when(mode) {
            0 -> {
                fragment.items.addAll(list)
                fragment.adapter.notifyDataSetChanged()
            }
            else -> {
                // Clearing first means a repeated load leaves each entity in the list once instead
                // of appending duplicates.
                fragment.items.clear()
                fragment.items.addAll(list)
                fragment.adapter.notifyDataSetChanged()
            }
        }
    }
}
