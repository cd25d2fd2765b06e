// Stand-in for model.ViewPadding: com.google.android.material.internal.ViewUtils.RelativePadding (the int is R8's
// class id; the padding starts at 0 and its fields are then copied in).
package model;

public class ViewPadding extends com.google.android.material.internal.ViewUtils.RelativePadding {
    public ViewPadding(int classId) { super(0, 0, 0, 0); }
}
