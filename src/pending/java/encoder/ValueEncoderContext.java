/*
 * Writes a single primitive value for the current field through a ProtobufDataEncoderContext.
 * reset must come first, to set the field and skipDefault and clear the used flag. Each add then
 * passes the value to the writer, and a second add before the next reset throws EncodingException.
 */
package encoder;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

/**
 * An implementation of {@link com.google.firebase.encoders.ValueEncoderContext} suitable for encoding primitives.
 *
 */
public class ValueEncoderContext implements com.google.firebase.encoders.ValueEncoderContext {
  public FieldDescriptor field;
  public boolean encoded = false;
  public boolean skipDefault = false;
  public final ProtobufDataEncoderContext writer;

  public ValueEncoderContext(ProtobufDataEncoderContext writer) {
    this.writer = writer;
  }

  /**
   * The context is marked used before the write, so a write that throws still blocks a retry until
   * reset.
   */
  public final void checkNotEncoded() {
    if (encoded) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    encoded = true;
  }

  @Override
  public com.google.firebase.encoders.ValueEncoderContext add(String value) throws IOException {
    checkNotEncoded();
    writer.add(field, value, skipDefault);
    return this;
  }

  @Override
  public com.google.firebase.encoders.ValueEncoderContext add(boolean value) throws IOException {
    checkNotEncoded();
    writer.add(field, value, skipDefault);
    return this;
  }

  public void reset(FieldDescriptor field, boolean skipDefault) {
    encoded = false;
    this.field = field;
    this.skipDefault = skipDefault;
  }
}
