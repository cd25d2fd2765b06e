// Stand-in for app.prefs.JsonStrings: Moshi's JSON string writer (JsonUtf8Writer.string(sink, value), reached
// through Moshi's public JsonWriter, which writes the same quoted and escaped string into the sink).
package app.prefs;

public final class JsonStrings {
    private JsonStrings() {
    }

    /**
     * A null value writes the literal null here, where Moshi's own string(sink, value) would
     * throw.
     */
    public static void writeJsonString(okio.Buffer sink, String value) throws java.io.IOException { com.squareup.moshi.JsonWriter.of(sink).value(value); }
}
