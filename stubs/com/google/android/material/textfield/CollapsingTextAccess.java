// Part of the stand-in textfield.TextInputLayout: in Material's own package, it hands the R8-named k on to the
// layout's package-private collapsingTextHelper (com.google.android.material.internal.CollapsingTextHelper).
package com.google.android.material.textfield;

public final class CollapsingTextAccess {
    private final TextInputLayout layout;

    public CollapsingTextAccess(TextInputLayout layout) {
        this.layout = layout;
    }

    public void k(float fraction) { layout.collapsingTextHelper.setExpansionFraction(fraction); }
}
