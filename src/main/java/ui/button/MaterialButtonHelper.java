/*
 * Builds and updates a MaterialButton's background from stored shape, tint, stroke, ripple and
 * inset settings. setupBackground assembles a RippleDrawable. Its content is an InsetDrawable
 * around a two-layer LayerDrawable, with a transparent layer that only draws a surface stroke
 * beneath the tinted main shape, and its mask is rippleMask. The getters reach back into that
 * fixed layout, so setShapeAppearance and updateTintColors change drawables only after
 * setupBackground has run. updatePadding calls setupBackground while initialized is false.
 */
package ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import it.galremex.changercloud.R;

import shape.MaterialShapeDrawable;

public final class MaterialButtonHelper {
    /**
     * The InsetDrawable around the shape layers applies these four insets, so the background is
     * drawn inside the view's bounds by these amounts.
     */
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public ShapeAppearanceModel shapeAppearanceModel;
    public MaterialShapeDrawable rippleMask;
    public boolean checkable;
    public RippleDrawable rippleDrawable;
    public int elevation;
    public final MaterialButton button;
    public boolean useSurfaceColor = false;
    public boolean initialized = false;
    public boolean pendingTint = false;
    public boolean drawStroke = true;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public final Shapeable getMaterialShape() {
        // A ripple built with content and a mask has two layers, with the mask at index 1; when a
        // third layer is present, that layer is returned instead.
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        return this.rippleDrawable.getNumberOfLayers() > 2
                ? (Shapeable) this.rippleDrawable.getDrawable(2)
                : (Shapeable) this.rippleDrawable.getDrawable(1);
    }

    public final MaterialShapeDrawable getShapeDrawable(boolean surfaceLayer) {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // Walks ripple layer 0, the InsetDrawable, to its inner LayerDrawable: true returns the
        // surface layer at index 0 and false returns the main shape at index 1.
        return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surfaceLayer ? 1 : 0);
    }

    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        // Stored first, so a later setupBackground uses the new model even when no drawables exist
        // yet.
        this.shapeAppearanceModel = shapeAppearanceModel;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getMaterialShape() != null) {
            getMaterialShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updatePadding(int newInsetTop, int newInsetBottom) {
        MaterialButton materialButton = this.button;
        int paddingStart = ViewCompat.getPaddingStart(materialButton);
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(materialButton);
        int paddingBottom = materialButton.getPaddingBottom();
        // The old insets are kept before they are overwritten because the padding step below needs
        // the difference.
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetTop = newInsetTop;
        this.insetBottom = newInsetBottom;
        if (!this.initialized) {
            setupBackground();
        }
        // Padding shifts by the change in inset so the content keeps its distance from the drawn
        // background; for example, paddingTop 20 with insetTop moving from 6 to 10 becomes 24.
        ViewCompat.setPaddingRelative(materialButton, paddingStart, paddingTop + (newInsetTop - oldInsetTop), paddingEnd, paddingBottom + (newInsetBottom - oldInsetBottom));
    }

    public final void setupBackground() {
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        MaterialButton materialButton = this.button;
        materialShapeDrawable.attachContext(materialButton.getContext());
        DrawableCompat.setTintList(materialShapeDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        // The tint mode is applied only when one was set; otherwise the drawable keeps its
        // default.
        if (mode != null) {
            DrawableCompat.setTintMode(materialShapeDrawable, mode);
        }
        float stroke = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        // The background stroke takes its width from strokeWidth and its colour from the
        // strokeColor field.
        materialShapeDrawable.state.strokeWidth = stroke;
        materialShapeDrawable.invalidateSelf();
        materialShapeDrawable.setStrokeColor(colorStateList);
        MaterialShapeDrawable surfaceDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        // The surface layer has a transparent fill and draws only a stroke, in colorSurface when
        // useSurfaceColor is set and transparent otherwise, beneath the main shape.
        surfaceDrawable.setTint(0);
        float surfaceStroke = this.strokeWidth;
        int surfaceColor = this.useSurfaceColor ? MaterialColors.getColor(materialButton, R.attr.colorSurface) : 0;
        surfaceDrawable.state.strokeWidth = surfaceStroke;
        surfaceDrawable.invalidateSelf();
        surfaceDrawable.setStrokeColor(ColorStateList.valueOf(surfaceColor));
        MaterialShapeDrawable maskDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        this.rippleMask = maskDrawable;
        // A tint of -1 is opaque white, so the whole shape area bounds the ripple.
        DrawableCompat.setTint(maskDrawable, -1);
        ColorStateList rippleColors = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{surfaceDrawable, materialShapeDrawable});
        int left = this.insetLeft;
        int top = this.insetTop;
        int right = this.insetRight;
        int bottom = this.insetBottom;
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, left, top, right, bottom);
        MaterialShapeDrawable mask = this.rippleMask;
        this.rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, mask);
        // Material's own setInternalBackground is package-private; the public setBackgroundDrawable is the
        // reachable form.
        materialButton.setBackgroundDrawable(this.rippleDrawable);
        // The main shape gets the elevation and the button's current drawable state, so it matches
        // the button at once instead of waiting for the next state change.
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(this.elevation);
            shapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    public final void updateTintColors() {
        // Re-applies strokeWidth and both stroke colours after those fields change. It does
        // nothing before setupBackground, and it refreshes the surface layer only when the main
        // shape exists.
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable surfaceDrawable = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float stroke = this.strokeWidth;
            ColorStateList colorStateList = this.strokeColor;
            shapeDrawable.state.strokeWidth = stroke;
            shapeDrawable.invalidateSelf();
            shapeDrawable.setStrokeColor(colorStateList);
            if (surfaceDrawable != null) {
                float surfaceStroke = this.strokeWidth;
                int surfaceColor = this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0;
                surfaceDrawable.state.strokeWidth = surfaceStroke;
                surfaceDrawable.invalidateSelf();
                surfaceDrawable.setStrokeColor(ColorStateList.valueOf(surfaceColor));
            }
        }
    }
}
