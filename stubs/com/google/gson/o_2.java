// Stand-in for com.google.gson.o_2: com.google.gson.JsonElement, which it extends.
package com.google.gson;

public abstract class o_2 extends JsonElement {
}
