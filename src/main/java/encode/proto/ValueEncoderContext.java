package encode.proto;

import com.google.firebase.encoders.EncodingException;

import encoding.FieldInfo;
import encoding.ValueContext;

import java.io.IOException;

/**
 * Hands a single value of one field to {@link ProtobufEncoder}.
 */
public final class ValueEncoderContext implements ValueContext {

  /**
   * ProtobufEncoder clears this flag before each value. It lets a ValueWriter write at most one
   * value per field.
   */
  public boolean written = false;

  public FieldInfo field;

  public boolean skipDefault = false;

  public final ProtobufEncoder encoder;

  public ValueEncoderContext(ProtobufEncoder encoder) {
    this.encoder = encoder;
  }

  @Override
  public final ValueContext addString(String value)
      throws IOException {
    if (written) {
      throw new EncodingException(
          "Cannot encode a second value in the ValueEncoderContext");
    }
    written = true;
    // The string goes through writeValue, so an empty string is dropped when skipDefault is set.
    encoder.writeValue(field, value, this.skipDefault);
    return this;
  }

  @Override
  public final ValueContext addBoolean(final boolean value) throws IOException {
    if (written) {
      throw new EncodingException(
          "Cannot encode a second value in the ValueEncoderContext");
    }
    written = true;
    encoder.writeInt32(field, value ? 1 : 0, this.skipDefault);
    return this;
  }
}
