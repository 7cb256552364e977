package encoder;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import encodingapi.TypeEncoder;
import encodingapi.TypeEncoderContext;
import encodingconfig.EncoderConfigurator;
import encodingconfig.EncoderRegistry;

/**
 * A data encoder that can encode POJOs to protobufs.
 */
public class ProtobufDataEncoder {
  /**
   * Keyed by Class; Builder.registerEncoder fills these and build() passes in copies.
   */
  public final Map objectEncoders;
  public final Map valueEncoders;
  public final TypeEncoder fallbackEncoder;

  public ProtobufDataEncoder(
      Map objectEncoders,
      Map valueEncoders,
      TypeEncoder fallbackEncoder) {
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new b_2 is built on every call, while the encoder maps and fallback are shared by all calls.
   */
  public void encode(Object value, OutputStream outputStream) throws IOException {
    new com.google.firebase.encoders.proto.b_2(outputStream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder)
        .t(value);
  }

  public byte[] encodeToBytes(Object value) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // An IOException is swallowed here, so the caller gets whatever bytes were written before the
    // failure.
    try {
      encode(value, out);
    } catch (IOException ignored) {
    }
    return out.toByteArray();
  }

  public static final class Builder implements EncoderRegistry {

    /**
     * Used unless a fallback is set; it throws EncodingException naming the value's class.
     */
    public static final TypeEncoder defaultFallbackEncoder =
        (o, e) -> throwNoEncoder(o, e);

    public final Map objectEncoders;
    public final Map valueEncoders;
    public TypeEncoder fallbackEncoder;

    public Builder() {
      this.objectEncoders = new HashMap<>();
      this.valueEncoders = new HashMap<>();
      this.fallbackEncoder = defaultFallbackEncoder;
    }

    /**
     * Copies the maps so registrations made on this builder afterwards do not change encoders
     * already built.
     */
    public ProtobufDataEncoder build() {
      return new ProtobufDataEncoder(
          new HashMap<>(objectEncoders),
          new HashMap<>(valueEncoders),
          fallbackEncoder);
    }

    public Builder configure(EncoderConfigurator configurator) {
      configurator.configure(this);
      return this;
    }

    @Override
    public Builder registerEncoder(Class clazz, TypeEncoder ObjectEncoder) {
        // Registering an object encoder removes any value encoder for the same class, so the class
        // is then served only by this one.
        objectEncoders.put(clazz, ObjectEncoder);
        valueEncoders.remove(clazz);
      return this;
    }
  }

  /**
   * Calls o.getClass(), so a null value throws NullPointerException instead of EncodingException.
   */
  private static void throwNoEncoder(Object o, TypeEncoderContext objectEncoderContext) {
    throw new EncodingException(
        "Couldn't find encoder for type " + o.getClass().getCanonicalName());
  }
}
