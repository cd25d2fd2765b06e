// Stand-in for com.google.api.client.util.i_2: com.google.api.client.util.ClassInfo (a final class; b = of).
package com.google.api.client.util;

public final class i_2 {
    private i_2() {
    }

    public static ClassInfo b(Class<?> underlyingClass, boolean ignoreCase) { return ClassInfo.of(underlyingClass, ignoreCase); }
}
