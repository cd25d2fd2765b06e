// Stand-in for shape.WallpaperStore: com.google.android.material.shape.ShapeAppearanceModel, which it extends (not
// the app's wallpaper stores of the same simple name).
package shape;

public class WallpaperStore extends com.google.android.material.shape.ShapeAppearanceModel {
}
