// Stand-in for app.lambda.BackStackEntry: androidx.navigation.NavBackStackEntry.
package app.lambda

typealias BackStackEntry = androidx.navigation.NavBackStackEntry
