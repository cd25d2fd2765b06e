// Stand-in for app.lambda.NavHostController: androidx.navigation.NavHostController (see app.lambda.NavController,
// which already extends the real one).
package app.lambda

import android.content.Context

class NavHostController(context: Context) : NavController(context)
