// Stand-in for com.google.api.client.util.j_2: com.google.api.client.util.Data (c = isNull, e = mapOf).
package com.google.api.client.util;

public final class j_2 {
    private j_2() {
    }

    public static boolean c(Object object) { return Data.isNull(object); }

    public static java.util.Map<String, Object> e(Object object) { return Data.mapOf(object); }
}
