/*
 * Holds MainActivity's views as lateinit properties that are assigned after inflation. Reading one
 * before it is set throws UninitializedPropertyAccessException.
 */
package app.wallpaper2

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.ScreenBinding

/**
 * Views of R.layout.activity_main, MainActivity's binding (MainActivity binds them by hand);
 * contentMain is the content binding (ScreenBinding).
 */
class ActivityMainBinding {
    lateinit var root: CoordinatorLayout
    /**
     * Its fields b to h are typed Object, so code that reads them casts each one to the view it
     * holds.
     */
    lateinit var contentMain: ScreenBinding
    lateinit var privacyPolicy: MaterialButton
    lateinit var setWallpaper: MaterialButton
    lateinit var toolbar: Toolbar
    lateinit var wallpaperToSet: LinearLayoutCompat
}
