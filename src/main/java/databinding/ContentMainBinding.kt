package databinding

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import views.ProfileBinding

/**
 * Views of R.layout.content_main, the main screen's content (included as R.id.content_main).
 */
class ContentMainBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val bottomNavigationView: BottomNavigationView,
    @JvmField val buttonChangeWp: ImageView,
    @JvmField val cardView: CardView,
    @JvmField val contentMain: ConstraintLayout,
    @JvmField val homeRow: ProfileBinding,
    @JvmField val lockRow: ProfileBinding,
    @JvmField val mainInfoLayout: RelativeLayout
)
