// Stand-in for androidx.lifecycle.v, androidx.lifecycle.LifecycleOwner: an owner seen through this name hands
// getLifecycle on to the real owner (see f_2).
package androidx.lifecycle;

public interface v extends LifecycleOwner {
}
