// Stand-in for com.google.gson.internal.o_2: Gson's ObjectConstructor, which it extends; R8 named construct f, and
// the real method hands on to it.
package com.google.gson.internal;

public interface o_2 extends ObjectConstructor<Object> {
    Object f();

    @Override
    default Object construct() { return f(); }
}
