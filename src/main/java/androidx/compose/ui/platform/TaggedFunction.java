/*
 * Acts as a one-argument Kotlin function whose behaviour kind fixes at construction. invoke either
 * writes its argument into a row's text view, or ignores the argument and returns what the stored
 * no-argument function produces.
 */
package androidx.compose.ui.platform;

import android.widget.TextView;

import app.ui.list.GestureHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Merged Function1 of the app (R8 put it under this library name); kind picks the role.
 * Kind 7 (target = the GestureHolder of the tapped settings row): after a gesture action is chosen,
 * shows its label (the string resource id the choice dialog hands over) as the row's value.
 * Kind 13 (target = the Function0 of generateSequence { ... }): the sequence's next-value function,
 * which ignores the previous value and calls the generator again (DialogUtils.takeUpTo).
 */
public final class TaggedFunction implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public TaggedFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 7:
                TextView valueView = ((GestureHolder) target).value;
                // setText(int) looks the int up as a string resource, so the row shows that
                // resource's text and not the number's digits.
                valueView.setText(((Number) value).intValue());
                return kotlin.Unit.INSTANCE;
            // Every kind except 7 lands here, so for those kinds target must be a Function0, and
            // its result is returned unchanged.
            default:
                return ((Function0) target).invoke();
        }
    }
}
