/*
 * Runs one of three jobs picked by type. Type 1 copies a profile and saves it through the
 * adapter's repository, and type 2 hands a purchase to the fragment. Any other type makes sure the
 * wallpaper controller's profile is current before running the callback held in arg1. target and
 * arg1 are cast according to type, so they must match it.
 */
package app.callbacks

import app.wallpaper2.ProfileEntity
import app.ui.list.ProfilesAdapter
import app.callbacks2.TaggedCallback
import it.galremex.changercloud.R
import it.galremex.changercloud.fragment.PurchaseCardFragment
import it.galremex.changercloud.service.SetWallpaperController
import com.android.billingclient.api.Purchase

class TaskLambda(
    private val target: Any?,
    private val type: Int,
    private val arg1: Any?
) : Function0<Unit> {

    override fun invoke() {
        when (type) {
            1 -> {
                duplicateProfile()
            }
            2 -> {
                completePurchase()
            }
            else -> {
                checkActiveProfile()
            }
        }
    }

    private fun duplicateProfile() {
        with(target as ProfileEntity) {
            val adapter = arg1 as ProfilesAdapter
            val copy = ProfileEntity(id, name, type, creationDate, order, authInfoId, lastModified, settings, onlineCollectionSettings, wallpaperSize, folderSettings)
            // The name and id are changed on the copy, not on the source entity; the old name is
            // wrapped in the localized copy string.
            copy.name = adapter.activity.getString(R.string._copy, copy.name)
            // A zero id lets the copy be stored as a new profile
            copy.id = 0L
            adapter.repository.save(copy, TaggedCallback(adapter, 5, copy))
        }
    }

    private fun completePurchase() {
        val fragment = target as PurchaseCardFragment
        val purchase = arg1 as Purchase
        fragment.handlePurchase(purchase, true)
    }

    private fun checkActiveProfile() {
        with(target as SetWallpaperController) {
            // A profileId of -1 skips any reload. When the two data views hold different ids, the
            // profile is reloaded and the callback runs afterwards through DispatchLambda type 10;
            // otherwise it runs at once.
            if (wpData.data(false).profileId != -1L) {
                if (wpData.data(true).profileId != wpData.data(false).profileId) {
                    loadProfile(false,
                        DispatchLambda(10, arg1 as Function0<*>)
                    )
                    return
                }
            }
            (arg1 as Function0<*>).invoke()
        }
    }
}
