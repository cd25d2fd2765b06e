package encode.proto;

import codes.CodedEnum;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.ProtoEnum;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import encoding.FieldInfo;
import encoding.ObjectContext;
import encoding.ObjectWriter;
import encoding.ValueWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import writers.EntryWriter;

/**
 * Encodes objects in the protobuf wire format, writing them to {@link #output}.
 */
public final class ProtobufEncoder implements ObjectContext {

  public final static EntryWriter mapEntryEncoder;
  static {
    // This builds the field descriptors named key and value that are used when map entries are
    // encoded.
    n_2 keyBuilder = n_2.d();
    keyBuilder.d = 1;
    ProtobufConfig keyConfig = keyBuilder.c();
    HashMap keyAnnotations = new HashMap<>();
    keyAnnotations.put(Protobuf.class, keyConfig);
    keyDescriptor = new FieldInfo("key", Collections.unmodifiableMap(new HashMap(keyAnnotations)));

    n_2 valueBuilder = n_2.d();
    valueBuilder.d = 2;
    ProtobufConfig valueConfig = valueBuilder.c();
    HashMap valueAnnotations = new HashMap<>();
    valueAnnotations.put(Protobuf.class, valueConfig);
    valueDescriptor = new FieldInfo("value", Collections.unmodifiableMap(new HashMap(valueAnnotations)));
    mapEntryEncoder = new EntryWriter(1);
  }

  public ProtobufEncoder(
      ByteArrayOutputStream output,
      Map<Class<?>, ObjectWriter> objectEncoders,
      Map<Class<?>, ValueWriter> valueEncoders,
      ObjectWriter fallbackEncoder) {
    this.output = output;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  public OutputStream output;
  public final Map<Class<?>, ObjectWriter> objectEncoders;
  public final Map<Class<?>, ValueWriter> valueEncoders;
  public final ObjectWriter fallbackEncoder;
  public final ValueEncoderContext context = new ValueEncoderContext(this);

  @Override
  public final ObjectContext addValue(
      FieldInfo fieldDescriptor, Object value) throws IOException {
    // addValue always skips default values. Calls made for collection elements and map entries do
    // not.
    writeValue(fieldDescriptor, value, /* skipDefault */ true);
    return this;
  }

  @Override
  public final ObjectContext addLong(FieldInfo fieldDescriptor, long value)
      throws IOException {
    writeInt64(fieldDescriptor, value, /* skipDefault */ true);
    return this;
  }

  public final static Charset UTF8 = Charset.forName("UTF-8");

  public final static FieldInfo keyDescriptor;
  public final static FieldInfo valueDescriptor;

  public static int getTag(FieldInfo descriptor) {
    Protobuf protobuf =
        (Protobuf) descriptor.properties.get(Protobuf.class);
    if (protobuf != null) {
      return ((ProtobufConfig) protobuf).tag;
    }

    // Every field passed to this encoder must carry a Protobuf config, or encoding fails here.
    throw new EncodingException("Field has no @Protobuf config");
  }

  /**
   * Writes {@code value} as the given field. With {@code skipDefault}, empty and zero values are
   * left out.
   */
  public final void writeValue(FieldInfo field, Object value, boolean skipDefault) throws IOException {
    // A null value is never written, whatever skipDefault says.
    if (value == null) {
      return;
    } else if (value instanceof CharSequence) {
      CharSequence str = (CharSequence) value;
      if (skipDefault && str.length() == 0) {
        return;
      }
      // The field key is tag << 3 | wire type. Wire type 2 means length-delimited, so tag 3 gives
      // 26, which is one byte.
      writeVarint32((getTag(field) << 3) | 2);
      // The length prefix counts UTF-8 bytes, not chars. For example, "é" is 1 char but 2 bytes.
      byte[] bytes = str.toString().getBytes(UTF8);
      writeVarint32(bytes.length);
      output.write(bytes);
    } else if (value instanceof Collection) {
      Collection<Object> collection = (Collection<Object>) value;
      // Each element is written as a separate occurrence of the same field with skipDefault off,
      // so empty strings and zeros inside a collection are kept. An empty collection writes
      // nothing.
      for (Object element : collection) {
        writeValue(field, element, false);
      }
    } else if (value instanceof Map) {
      Set<Map.Entry<Object, Object>> entries = ((Map<Object, Object>) value).entrySet();
      for (Map.Entry<Object, Object> entry : entries) {
        // Each entry is written as a nested message under this field's tag, and it is kept even
        // when it encodes to zero bytes.
        writeNested(mapEntryEncoder, field, entry, /* skipDefault */ false);
      }
    } else if (value instanceof Double) {
      double doubleValue = (double) value;
      // Because -0.0 == 0.0 is true, negative zero is skipped as well.
      if (skipDefault && doubleValue == 0.0) {
        return;
      }
      // Wire type 1 is a fixed 64-bit value, written little-endian.
      writeVarint32((getTag(field) << 3) | 1);
      output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
    } else if (value instanceof Float) {
      float floatValue = (float) value;
      if (skipDefault && floatValue == 0.0) {
        return;
      }
      // Wire type 5 is a fixed 32-bit value, written little-endian.
      writeVarint32((getTag(field) << 3) | 5);
      output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
    } else if (value instanceof Number){
      writeInt64(field, ((Number) value).longValue(), skipDefault);
    } else if (value instanceof Boolean) {
      boolean booleanValue = (boolean) value;
      writeInt32(field, booleanValue ? 1 : 0, skipDefault);
    } else if (value instanceof byte[]) {
      byte[] bytes = (byte[]) value;
      if (skipDefault && bytes.length == 0) {
        return;
      }
      writeVarint32((getTag(field) << 3) | 2);
      writeVarint32(bytes.length);
      output.write(bytes);
    } else {
      // The lookup matches the exact runtime class only, so a subclass of a registered class does
      // not match.
      ObjectWriter objectEncoder = this.objectEncoders.get(value.getClass());
      if (objectEncoder != null) {
        writeNested(objectEncoder, field, value, skipDefault);
      } else {
        ValueWriter instanceEncoder = this.valueEncoders.get(value.getClass());
        if (instanceEncoder != null) {
          ValueEncoderContext ctx = this.context;
          // The one shared context is reset before each value so that its single-value guard
          // starts clear.
          ctx.written = false;
          ctx.field = field;
          ctx.skipDefault = skipDefault;
          instanceEncoder.encode(value, ctx);
        } else {
          if (value instanceof ProtoEnum) {
            // Enums always skip zero, so an enum whose number or ordinal is 0 is never written.
            writeInt32(field, ((CodedEnum) value).number, true);
          } else if (value instanceof Enum) {
            writeInt32(field, ((Enum<?>) value).ordinal(), true);
          } else {
            writeNested(fallbackEncoder, field, value, skipDefault);
          }
        }
      }
    }
  }

  /** Encodes an embedded message. */
  public final void writeNested(
      ObjectWriter objectEncoder,
      FieldInfo field,
      Object value,
      boolean skipDefault)
      throws IOException {
    // The length prefix must come before the body, so the body is encoded twice. The first pass
    // only counts bytes, which means objectEncoder must produce the same output both times.
    long size;
    // First pass only measures the encoded size of the message.
    try (com.google.api.client.util.f_2 buffer = new com.google.api.client.util.f_2(1)) {
      OutputStream previous = output;
      output = buffer;
      try {
        objectEncoder.encode(value, this);
      } finally {
        // The real stream is restored even if the measuring pass throws.
        output = previous;
      }
      size = buffer.e;
    }

    // With skipDefault set, a nested message that encodes to zero bytes is left out entirely,
    // including its key.
    if (skipDefault && size == 0) {
      return;
    }

    writeVarint32((getTag(field) << 3) | 2);
    writeVarint64(size);
    objectEncoder.encode(value, this);
  }

  public final void writeInt32(FieldInfo field, int value, boolean skipDefault) throws IOException {
    if (skipDefault && value == 0) {
      return;
    }

    Protobuf protobuf =
        (Protobuf) field.properties.get(Protobuf.class);
    if (protobuf == null) {
      throw new EncodingException("Field has no @Protobuf config");
    }

    IntEncoding encoding = ((ProtobufConfig) protobuf).intEncoding;
    final int tag = ((ProtobufConfig) protobuf).tag;
    // The cases depend on IntEncoding constant order: 0 is plain, 1 is zigzag, 2 is fixed. Any
    // other ordinal writes nothing.
    switch (encoding.ordinal()) {
      case 0: // plain varint
        writeVarint32(tag << 3);
        // A negative int goes through the unsigned 32-bit loop, so -1 takes 5 bytes.
        writeVarint32(value);
        break;
      case 1: // zigzag varint
        writeVarint32(tag << 3);
        // Zigzag maps small magnitudes to small codes: 0 becomes 0, -1 becomes 1, 1 becomes 2, and
        // -2 becomes 3.
        writeVarint32((value << 1) ^ (value >> 31));
        break;
      case 2: // fixed 32-bit
        writeVarint32((tag << 3) | 5);
        output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
        break;
    }
  }

  public final void writeInt64(FieldInfo field, long value, boolean skipDefault) throws IOException {
    if (skipDefault && value == 0) {
      return;
    }

    Protobuf protobuf =
        (Protobuf) field.properties.get(Protobuf.class);
    if (protobuf == null) {
      throw new EncodingException("Field has no @Protobuf config");
    }

    IntEncoding encoding = ((ProtobufConfig) protobuf).intEncoding;
    final int tag = ((ProtobufConfig) protobuf).tag;
    switch (encoding.ordinal()) {
      case 0: // plain varint
        writeVarint32(tag << 3);
        writeVarint64(value);
        break;
      case 1: // zigzag varint
        writeVarint32(tag << 3);
        writeVarint64((value << 1) ^ (value >> 63));
        break;
      case 2: // fixed 64-bit
        writeVarint32((tag << 3) | 1);
        output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
        break;
    }
  }

  /** Writes an unsigned base-128 varint. */
  public final void writeVarint32(int value) throws IOException {
    // The value is written as 7 bits per byte, low group first, with the high bit set on every
    // byte except the last. For example, 300 becomes 0xAC 0x02.
    while (true) {
      if ((value & ~0x7F) == 0) {
        output.write(value);
        return;
      } else {
        output.write((value & 0x7F) | 0x80);
        // The shift is unsigned, so negative values also reach zero and end the loop.
        value >>>= 7;
      }
    }
  }

  /** Writes an unsigned base-128 varint. */
  public final void writeVarint64(long value) throws IOException {
    while (true) {
      if ((value & ~0x7FL) == 0) {
        output.write((int) value);
        return;
      } else {
        output.write(((int) value & 0x7F) | 0x80);
        // The unsigned shift ends the loop for any value. -1 takes 10 bytes.
        value >>>= 7;
      }
    }
  }
}
