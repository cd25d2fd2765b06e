/*
 * Wraps a Kotlin one-argument function as a java.util.function.Predicate.
 */
package app.cloud;

import java.util.function.Predicate;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class PredicateAdapter implements Predicate
{
    /**
     * Selects a switch branch, but all three branches do the same thing, so kind never changes the
     * result.
     */
    public final int kind;
    public final Function1 function;

    public PredicateAdapter(final int kind, final Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(final Object o) {
        final int kind = this.kind;
        final Function1 function = this.function;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The result is cast to Boolean and unboxed. A null return throws
                // NullPointerException, and a non-Boolean return throws ClassCastException.
                return (boolean)function.invoke(o);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (boolean)function.invoke(o);
            }
            default: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (boolean)function.invoke(o);
            }
        }
    }
}
