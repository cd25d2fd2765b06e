// Stand-in for app.lambda.NavBackStackEntryState: navigation-runtime's NavBackStackEntryState, a package-private
// Parcelable in androidx.navigation. Only the type is used (a cast of restored parcelables).
package app.lambda

import android.os.Parcelable

abstract class NavBackStackEntryState : Parcelable
