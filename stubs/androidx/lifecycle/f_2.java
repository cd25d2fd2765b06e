// Stand-in for androidx.lifecycle.f_2, androidx.lifecycle.DefaultLifecycleObserver, whose callbacks the app
// overrides under R8's names: a = onResume, b = onDestroy, c = onCreate, e = onPause, g = onStart. Each real
// callback hands on to its obfuscated name in one statement, with the owner seen as a v.
package androidx.lifecycle;

public interface f_2 extends DefaultLifecycleObserver {
    default void a(v owner) {
    }

    default void b(v owner) {
    }

    default void c(v owner) {
    }

    default void e(v owner) {
    }

    default void g(v owner) {
    }

    @Override
    default void onCreate(LifecycleOwner owner) { c(owner::getLifecycle); }

    @Override
    default void onStart(LifecycleOwner owner) { g(owner::getLifecycle); }

    @Override
    default void onResume(LifecycleOwner owner) { a(owner::getLifecycle); }

    @Override
    default void onPause(LifecycleOwner owner) { e(owner::getLifecycle); }

    @Override
    default void onDestroy(LifecycleOwner owner) { b(owner::getLifecycle); }
}
