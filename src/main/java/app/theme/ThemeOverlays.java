package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.microsoft.identity.msal.R;

public abstract class ThemeOverlays {
    public static final int[] themeAttrs = new int[] {
        android.R.attr.theme, R.attr.theme
    };
    public static final int[] overlayAttrs = new int[] {
        it.galremex.changercloud.R.attr.materialThemeOverlay
    };

    /**
     * Returns the given context unchanged when no overlay resolves or the context is already an
     * ContextThemeWrapper whose theme resource equals it. Otherwise it returns a new wrapper.
     */
    public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        boolean alreadyWrapped;

        TypedArray appearance = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlay = appearance.getResourceId(/* index= */ 0, /* defValue= */ 0);
        appearance.recycle();
        alreadyWrapped = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == themeOverlay;

        // A resource id of 0 means the overlay attribute resolved to nothing.
        if (themeOverlay == 0 || alreadyWrapped) {
            return context;
        }

        ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, themeOverlay);

        // Try and resolve a 'real' theme resource from the values
        appearance = context.obtainStyledAttributes(attrs, themeAttrs);
        int theme = appearance.getResourceId(0, 0);
        int fallbackTheme = appearance.getResourceId(1, 0);
        appearance.recycle();

        // android:theme wins; the second attribute is used only when the first is unset.
        theme = theme != 0 ? theme : fallbackTheme;

        if (theme != 0) {
            // With force set to true, the view's own theme replaces values the overlay already
            // set.
            wrappedContext.getTheme().applyStyle(theme, true);
        }

        return wrappedContext;

    }
}
