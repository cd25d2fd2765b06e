// Stand-in for app.lambda.NavOptions: androidx.navigation.NavOptions.
package app.lambda

typealias NavOptions = androidx.navigation.NavOptions
