// Stand-in for androidx.fragment.app.j_2: DefaultSpecialEffectsController.TransitionInfo (private in fragment, so
// it cannot be extended); a = completeSpecialEffect, declared through i_2.
package androidx.fragment.app;

public abstract class j_2 implements i_2 {
}
