// Stand-in for drawable.ScalingDrawable: com.google.android.material.tooltip.TooltipDrawable (the slider's value
// label). Its constructor is private, so the stand-in extends its superclass, MaterialShapeDrawable, and declares
// the private fields that setRevealFraction writes and R8 inlined into the slider's label animator
// (overshoot = tooltipPivotY, scaleX/scaleY = tooltipScaleX/Y, alpha = labelOpacity); the copy that writes them
// (app.ui.behavior.AnimationUpdateListener variant 1) is run by no job.
package drawable;

import com.google.android.material.shape.MaterialShapeDrawable;

public class ScalingDrawable extends MaterialShapeDrawable {
    /**
     * Writing these fields changes nothing drawn here, unlike TooltipDrawable's reveal state.
     */
    public float overshoot;
    public float scaleX;
    public float scaleY;
    public float alpha;
}
