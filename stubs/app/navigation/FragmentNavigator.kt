// Stand-in for app.navigation.FragmentNavigator: androidx.navigation.fragment.FragmentNavigator.
package app.navigation

typealias FragmentNavigator = androidx.navigation.fragment.FragmentNavigator
