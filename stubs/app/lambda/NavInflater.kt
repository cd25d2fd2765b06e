// Stand-in for app.lambda.NavInflater: androidx.navigation.NavInflater (a final class, so it is held and inflate
// hands on to it).
package app.lambda

import android.content.Context
import androidx.navigation.NavGraph
import androidx.navigation.NavigatorProvider

class NavInflater(context: Context, navigatorProvider: NavigatorProvider) {
    private val inflater = androidx.navigation.NavInflater(context, navigatorProvider)

    fun inflate(graphResId: Int): NavGraph = inflater.inflate(graphResId)
}
