// Stand-in for app.tasks.ModelProvider: androidx.lifecycle.ViewModelProvider (the int is R8's defaults mask of the
// Kotlin constructor; get(Class) is the real member).
package app.tasks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class ModelProvider(store: ViewModelStore, factory: ViewModelProvider.Factory, defaults: Int) :
    ViewModelProvider(store, factory)
