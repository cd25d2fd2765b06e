package app.wallpaper2;

import kotlin.jvm.functions.Function1;

import java.util.function.Function;

/**
 * Adapts a Kotlin Function1 to java.util.function.Function. The result is cast to String, so a non-String
 * result throws ClassCastException.
 */
public final class FunctionAdapter implements Function {
    public final int kind;
    public final Function1 function;

    public FunctionAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Function1 function = this.function;
        // Every kind forwards to the wrapped function
        switch (kind) {
            case 0:
                return (String) function.invoke(obj);
            case 1:
                return (String) function.invoke(obj);
            case 2:
                return (String) function.invoke(obj);
            default:
                return (String) function.invoke(obj);
        }
    }
}
