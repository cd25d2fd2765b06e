// Stand-in for shape.MaterialShapeDrawable: com.google.android.material.shape.MaterialShapeDrawable, which it
// extends; attachContext is initializeElevationOverlay. state is the drawable's private drawableState, whose
// strokeWidth R8 writes directly (the real state class is private to Material, so the field is declared here);
// ui.button.MaterialButtonHelper, a copy of Material's button helper that no job runs, is its only user.
package shape;

import android.content.Context;

public class MaterialShapeDrawable extends com.google.android.material.shape.MaterialShapeDrawable {
    /**
     * Separate from the drawable's real state, so a strokeWidth written here never reaches
     * drawing, unlike Material's drawableState.
     */
    public final State state = new State();

    public MaterialShapeDrawable(com.google.android.material.shape.ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }

    public void attachContext(Context context) { initializeElevationOverlay(context); }

    /** The declared part of MaterialShapeDrawable.MaterialShapeDrawableState. */
    public static final class State {
        public float strokeWidth;
    }
}
