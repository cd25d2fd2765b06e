// Stand-in for g1.b0_2: androidx.core.view.accessibility.AccessibilityViewCommand, which it extends; R8 named perform
// b (dropping the unused arguments), and the real callback hands on to it.
package g1;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public interface b0_2 extends AccessibilityViewCommand {
    boolean b(View view);

    @Override
    default boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) { return b(view); }
}
