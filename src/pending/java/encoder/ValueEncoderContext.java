package encoder;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

import encodingapi.FieldSpec;
import encodingapi.ValueContext;

/**
 * An implementation of {@link encodingapi.ValueContext} suitable for encoding primitives.
 *
 */
public class ValueEncoderContext implements ValueContext {
  /**
   * Set by reset() before each value and passed on every write.
   */
  public FieldSpec field;
  public boolean encoded = false;
  public boolean skipDefault = false;
  public final com.google.firebase.encoders.proto.b_2 writer;

  public ValueEncoderContext(com.google.firebase.encoders.proto.b_2 writer) {
    this.writer = writer;
  }

  /**
   * Allows one value per reset(). The flag is set before the write, so a write that throws still
   * counts as the one value.
   */
  public final void checkNotEncoded() {
    if (encoded) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    encoded = true;
  }

  @Override
  public ValueContext writeString(String value) throws IOException {
    checkNotEncoded();
    writer.o(field, value, skipDefault);
    return this;
  }

  @Override
  public ValueContext writeBoolean(boolean value) throws IOException {
    checkNotEncoded();
    writer.l(field, value, skipDefault);
    return this;
  }

  /**
   * Must be called before each field so that the one-value check starts over.
   */
  public void reset(FieldSpec field, boolean skipDefault) {
    encoded = false;
    this.field = field;
    this.skipDefault = skipDefault;
  }
}
