// Stand-in for com.google.gson.j_2: com.google.gson.Gson (a final class, so it is held); b(reader, type) is
// fromJson(JsonReader, TypeToken).
package com.google.gson;

public final class j_2 {
    private final Gson gson;

    public j_2(Gson gson) {
        this.gson = gson;
    }

    public Object b(com.google.gson.internal.bind.d_2 reader, l7.a_2 typeToken) { return gson.fromJson(reader.reader, typeToken.token); }
}
