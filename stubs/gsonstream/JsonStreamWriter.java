// Stand-in for gsonstream.JsonStreamWriter: com.google.gson.stream.JsonWriter under the writer names of
// google-http-client's JsonGenerator (as GsonGenerator hands them on).
package gsonstream;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

public class JsonStreamWriter extends com.google.gson.stream.JsonWriter {
    public JsonStreamWriter(java.io.Writer out) { super(out); }

    public void writeNull() throws IOException { nullValue(); }

    public void writeString(String value) throws IOException { value(value); }

    public void writeBigDecimal(BigDecimal value) throws IOException { value(value); }

    public void writeBigInteger(BigInteger value) throws IOException { value(value); }

    public void writeLong(long value) throws IOException { value(value); }

    public void writeFloat(float value) throws IOException { value(value); }

    public void writeInt(int value) throws IOException { value(value); }

    public void writeDouble(double value) throws IOException { value(value); }

    public void writeBoolean(boolean value) throws IOException { value(value); }

    public void writeStartArray() throws IOException { beginArray(); }

    public void writeEndArray() throws IOException { endArray(); }

    public void writeStartObject() throws IOException { beginObject(); }

    public void writeEndObject() throws IOException { endObject(); }

    public void writeFieldName(String name) throws IOException { name(name); }
}
