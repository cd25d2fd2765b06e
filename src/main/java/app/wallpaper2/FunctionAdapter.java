package app.wallpaper2;

import functions.Callback;

import java.util.function.Function;

/**
 * Adapts a Callback to java.util.function.Function. The result is cast to String, so a non-String
 * result throws ClassCastException.
 */
public final class FunctionAdapter implements Function {
    public final int kind;
    public final Callback function;

    public FunctionAdapter(int kind, Callback function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Callback function = this.function;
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
