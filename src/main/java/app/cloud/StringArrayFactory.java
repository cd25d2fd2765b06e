package app.cloud;

import java.util.function.IntFunction;

/**
 * Builds a String array of length n filled with empty strings. Every kind gives the same result; a
 * negative n throws NegativeArraySizeException.
 */
public final class StringArrayFactory implements IntFunction
{
    public final int kind;

    public StringArrayFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final int n) {
        String[] array = null;
        switch (this.kind) {
            case 0: {
                array = new String[n];
                for (int i = 0; i < n; ++i) {
                    array[i] = "";
                }
                return array;
            }
            case 1: {
                array = new String[n];
                for (int j = 0; j < n; ++j) {
                    array[j] = "";
                }
                return array;
            }
            default: {
                array = new String[n];
                for (int k = 0; k < n; ++k) {
                    array[k] = "";
                }
                return array;
            }
        }
    }
}
