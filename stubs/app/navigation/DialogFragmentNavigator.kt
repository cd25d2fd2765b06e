// Stand-in for app.navigation.DialogFragmentNavigator: androidx.navigation.fragment.DialogFragmentNavigator.
package app.navigation

typealias DialogFragmentNavigator = androidx.navigation.fragment.DialogFragmentNavigator
