/*
 * Holds a protobuf field's tag and integer encoding as an object implementing the Protobuf
 * annotation interface, so field descriptors can carry it under Protobuf.class. Two configs are
 * equal when their tag and encoding match. hashCode mixes the same two values, so it agrees with
 * equals.
 */
package encode.proto;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

/**
 * Runtime value of a {@link Protobuf} annotation: the field's tag and its integer encoding.
 */
public final class ProtobufConfig implements Protobuf {
  public final int tag;
  public final IntEncoding intEncoding;

  public ProtobufConfig(int tag, IntEncoding intEncoding) {
    this.tag = tag;
    this.intEncoding = intEncoding;
  }

  @Override
  public final Class annotationType() {
    return Protobuf.class;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProtobufConfig)) {
      return false;
    }
    ProtobufConfig other = (ProtobufConfig) o;
    return tag == other.tag && intEncoding.equals(other.intEncoding);
  }

  @Override
  public final int hashCode() {
    return (0xde0d66 ^ tag) + (intEncoding.hashCode() ^ 0x79ad669e);
  }

  @Override
  public final String toString() {
    return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + "intEncoding=" + intEncoding + ")";
  }
}
