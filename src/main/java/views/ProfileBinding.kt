/*
 * Looks up the profile row's child views once and keeps them in fields, so callers reach each view
 * directly.
 */
package views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings

/**
 * Views of R.layout.profile_row, the home or lock profile row of the main screen.
 */
class ProfileBinding(
    @JvmField val container: LinearLayoutCompat,
    @JvmField val button: ImageView,
    @JvmField val icon: ImageView,
    @JvmField val imageType: ImageView,
    @JvmField val textDescription: TextView,
    @JvmField val textTitle: TextView
) {
    companion object {
        @JvmStatic
        fun bind(rootView: View): ProfileBinding {
            // The view type is inferred from the constructor parameter. A missing id throws
            // NullPointerException naming the resource, so a layout change fails at bind time.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The root itself must be a LinearLayoutCompat, otherwise the cast throws
            // ClassCastException.
            return ProfileBinding(
                rootView as LinearLayoutCompat,
                find(it.galremex.changercloud.R.id.button),
                find(it.galremex.changercloud.R.id.image_screen),
                find(it.galremex.changercloud.R.id.image_type),
                find(it.galremex.changercloud.R.id.text_description),
                find(it.galremex.changercloud.R.id.text_title)
            )
        }
    }
}
