package common

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.button.MaterialButton
import databinding.ContentMainBinding

/**
 * Views of R.layout.activity_main (MainActivity binds them by hand).
 */
class ActivityBinding {
    lateinit var root: CoordinatorLayout
    lateinit var contentMain: ContentMainBinding
    lateinit var privacyPolicy: MaterialButton
    lateinit var setWallpaper: MaterialButton
    lateinit var toolbar: Toolbar
    lateinit var wallpaperToSet: LinearLayoutCompat
}
