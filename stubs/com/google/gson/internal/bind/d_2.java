// Stand-in for com.google.gson.internal.bind.d_2: Gson's JsonTreeReader (a final class, so it is held).
package com.google.gson.internal.bind;

import com.google.gson.JsonElement;

public final class d_2 {
    public final JsonTreeReader reader;

    public d_2(JsonElement element) {
        this.reader = new JsonTreeReader(element);
    }
}
