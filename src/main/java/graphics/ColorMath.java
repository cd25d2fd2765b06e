/*
 * blend(a, b, t) returns a + (b − a) · t, e.g. blend(2, 6, 0.25) = 3; an amount outside 0–1
 * extrapolates past the ends.
 */
package graphics;

/**
 * Colour-matrix arithmetic of the image filter.
 */
public final class ColorMath {
    private ColorMath() {
    }

    /** Linear interpolation: from at amount 0, to at amount 1. */
    public static float blend(float from, float to, float amount) {
        return from + (to - from) * amount;
    }
}
