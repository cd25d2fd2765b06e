// Stand-in for insetsutil.InsetsPaddingCallback: com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
// (onApplyInsets = onApplyWindowInsets).
package insetsutil;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.internal.ViewUtils;

public interface InsetsPaddingCallback extends ViewUtils.OnApplyWindowInsetsListener {
    default WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) { return onApplyWindowInsets(view, insets, padding); }
}
