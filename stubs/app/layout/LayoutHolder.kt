// Stand-in for app.layout.LayoutHolder: Material's BaseTransientBottomBar, whose alpha animator lambda R8 merged as
// AnimatorUpdater kind 1 (`view.alpha = fraction`); view is the bar's layout (protected there, so declared here).
package app.layout

import android.view.View

abstract class LayoutHolder(@JvmField val view: View)
