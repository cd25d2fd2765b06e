// Stand-in for androidx.lifecycle.w0_2: lifecycle-viewmodel-savedstate's SavedStateHandleSupport (R8's e is the
// `ViewModelStoreOwner.savedStateHandlesVM` getter). That class (lifecycle 2.5) is not in this build's lifecycle
// 2.4.0, so the member cannot hand on; DispatchLambda type 2, the library lazy that calls it, is run by no job.
package androidx.lifecycle

object w0_2 {
    /**
     * Throws on every call, where lifecycle's savedStateHandlesVM returns a SavedStateHandlesVM.
     */
    @JvmStatic
    fun e(owner: ViewModelStoreOwner): ViewModel =
        throw UnsupportedOperationException("SavedStateHandleSupport (lifecycle 2.5) is not part of this build")
}
