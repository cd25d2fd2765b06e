// Stand-in for shape.MaterialShape: com.google.android.material.shape.Shapeable, which it extends (its
// setShapeAppearanceModel takes the model; shape.WallpaperStore is that model).
package shape;

public interface MaterialShape extends com.google.android.material.shape.Shapeable {
}
