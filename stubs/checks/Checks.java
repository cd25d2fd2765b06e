// Stand-in for checks.Checks, R8's merge of two Preconditions classes: checkNotNull is
// com.google.android.gms.common.internal.Preconditions.checkNotNull; checkArgument(message, condition) is
// androidx.core.util.Preconditions.checkArgument(condition, message).
package checks;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) { return com.google.android.gms.common.internal.Preconditions.checkNotNull(reference); }

    public static void checkArgument(String message, boolean expression) { androidx.core.util.Preconditions.checkArgument(expression, message); }
}
