// Stand-in for app.lambda.NavControllerViewModel: navigation-runtime's NavControllerViewModel, package-private in
// androidx.navigation. FACTORY is a real ViewModelProvider factory that builds it.
package app.lambda

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Keeps no view model stores, unlike the library's, which holds one per back stack entry id.
 */
class NavControllerViewModel : ViewModel() {
    companion object {
        @JvmField
        val FACTORY: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
    }
}
