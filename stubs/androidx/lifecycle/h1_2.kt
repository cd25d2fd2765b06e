// Stand-in for androidx.lifecycle.h1_2: androidx.lifecycle.ViewModelStoreOwner under R8's name.
package androidx.lifecycle

typealias h1_2 = ViewModelStoreOwner
