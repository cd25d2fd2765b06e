// Stand-in for com.google.gson.internal.x_2: com.google.gson.internal.UnsafeAllocator (a = INSTANCE,
// a(Class) = newInstance(Class)).
package com.google.gson.internal;

public final class x_2 {
    public static final x_2 a = new x_2();

    public Object a(Class<?> type) throws Exception { return UnsafeAllocator.INSTANCE.newInstance(type); }
}
