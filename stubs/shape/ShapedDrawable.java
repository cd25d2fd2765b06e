// Stand-in for shape.ShapedDrawable: com.google.android.material.shape.MaterialShapeDrawable (here the bottom
// sheet's background, whose setInterpolation the sheet's corner animator calls), which it extends.
package shape;

public class ShapedDrawable extends com.google.android.material.shape.MaterialShapeDrawable {
}
