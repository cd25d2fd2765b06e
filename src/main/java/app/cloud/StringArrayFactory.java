package app.cloud;

import java.util.function.IntFunction;

/**
 * Builds a String array of length n filled with empty strings. Every size gives the same result; a
 * negative n throws NegativeArraySizeException.
 */
public final class StringArrayFactory implements IntFunction
{
    public final int size;

    public StringArrayFactory(final int size) {
        this.size = size;
    }

    @Override
    public final Object apply(final int n) {
        String[] array = null;
        switch (this.size) {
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
