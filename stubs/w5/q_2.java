// Stand-in for w5.q_2: Material's ViewUtils.OnApplyWindowInsetsListener, which it extends; R8 named its method e,
// and the real callback hands on to it (with copies of the insets and of the padding, the latter in the stand-in type).
package w5;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

import d2.p0_2;

public interface q_2 extends ViewUtils.OnApplyWindowInsetsListener {
    WindowInsetsCompat e(View view, WindowInsetsCompat insets, p0_2 initialPadding);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) { return e(view, new WindowInsetsCompat(insets), new p0_2(padding.start, padding.top, padding.end, padding.bottom)); }
}
