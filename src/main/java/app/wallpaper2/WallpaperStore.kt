package app.wallpaper2

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.ContentBinding

/**
 * Views of R.layout.activity_main, MainActivity's binding (MainActivity binds them by hand). The
 * name is the one MainRowUpdater gives it; contentMain is the content binding (ContentBinding).
 */
class WallpaperStore {
    lateinit var root: CoordinatorLayout
    lateinit var contentMain: ContentBinding
    lateinit var privacyPolicy: MaterialButton
    lateinit var setWallpaper: MaterialButton
    lateinit var toolbar: Toolbar
    lateinit var wallpaperToSet: LinearLayoutCompat
}
