package app.cloud;

import java.util.function.Predicate;

public final class PredicateAdapter implements Predicate
{
    public final int kind;
    public final d9.c_2 function;

    public PredicateAdapter(final int kind, final d9.c_2 function) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * Every kind behaves the same. The result is cast to Boolean, so a non-Boolean result throws
     * ClassCastException and a null result throws NullPointerException.
     */
    @Override
    public final boolean test(final Object o) {
        final int kind = this.kind;
        final d9.c_2 function = this.function;
        switch (kind) {
            case 0: {
                s8.p_2.i(function, "$tmp0");
                return (boolean)function.invoke(o);
            }
            case 1: {
                s8.p_2.i(function, "$tmp0");
                return (boolean)function.invoke(o);
            }
            default: {
                s8.p_2.i(function, "$tmp0");
                return (boolean)function.invoke(o);
            }
        }
    }
}
