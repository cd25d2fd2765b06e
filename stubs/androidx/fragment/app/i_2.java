// Stand-in for androidx.fragment.app.i_2: DefaultSpecialEffectsController.SpecialEffectsInfo (package-private in
// fragment), as an interface that its TransitionInfo stand-in j_2 implements; a = completeSpecialEffect.
package androidx.fragment.app;

public interface i_2 {
    void a();
}
