// Stand-in for androidx.fragment.app.u1_2: SpecialEffectsController.Operation (package-private in fragment).
package androidx.fragment.app;

public class u1_2 extends SpecialEffectsController.Operation {
    public u1_2(SpecialEffectsController.Operation.State finalState, SpecialEffectsController.Operation.LifecycleImpact lifecycleImpact, Fragment fragment, androidx.core.os.CancellationSignal signal) { super(finalState, lifecycleImpact, fragment, signal); }
}
