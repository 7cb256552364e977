/*
 * Encodes objects to protobuf bytes using per-class encoder maps that are fixed when the encoder
 * is built. A Builder collects object encoders, directly or through a Configurator, and build
 * copies its maps so later registrations do not reach the result. Each encode call wraps the given
 * stream in a fresh ProtobufDataEncoderContext that shares those maps and the fallback encoder.
 * The default fallback throws EncodingException naming the value's class.
 */
package encoder;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

/**
 * A data encoder that can encode POJOs to protobufs.
 */
public class ProtobufDataEncoder {
  public final Map objectEncoders;
  public final Map valueEncoders;
  public final ObjectEncoder fallbackEncoder;

  public ProtobufDataEncoder(
      Map objectEncoders,
      Map valueEncoders,
      ObjectEncoder fallbackEncoder) {
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new ProtobufDataEncoderContext is built on every call, while the encoder maps and fallback are shared by all calls.
   */
  public void encode(Object value, OutputStream outputStream) throws IOException {
    new ProtobufDataEncoderContext(outputStream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder)
        .encode(value);
  }

  public byte[] encodeToBytes(Object value) {
    // In-memory target. If encode throws IOException, the bytes written up to that point are still
    // returned.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      encode(value, out);
    } catch (IOException ignored) {
    }
    return out.toByteArray();
  }

  public static final class Builder implements EncoderConfig {

    /**
     * Stays in place unless replaced. It throws EncodingException carrying the value's canonical
     * class name.
     */
    public static final ObjectEncoder defaultFallbackEncoder =
        (o, e) -> throwNoEncoder(o, e);

    public final Map objectEncoders;
    public final Map valueEncoders;
    public ObjectEncoder fallbackEncoder;

    public Builder() {
      this.objectEncoders = new HashMap<>();
      this.valueEncoders = new HashMap<>();
      this.fallbackEncoder = defaultFallbackEncoder;
    }

    public ProtobufDataEncoder build() {
      // Copies both maps, so further registerEncoder calls on this builder leave the built encoder
      // unchanged.
      return new ProtobufDataEncoder(
          new HashMap<>(objectEncoders),
          new HashMap<>(valueEncoders),
          fallbackEncoder);
    }

    public Builder configure(Configurator configurator) {
      // Lets one Configurator register a batch of encoders. Returns this for chaining.
      configurator.configure(this);
      return this;
    }

    @Override
    public Builder registerEncoder(Class clazz, ObjectEncoder ObjectEncoder) {
        objectEncoders.put(clazz, ObjectEncoder);
        // Keeps each class in at most one map, so an object encoder registered now wins over any
        // value encoder for the same class. A repeat registration replaces the earlier one.
        valueEncoders.remove(clazz);
      return this;
    }
  }

  private static void throwNoEncoder(Object o, ObjectEncoderContext objectEncoderContext) {
    throw new EncodingException(
        "Couldn't find encoder for type " + o.getClass().getCanonicalName());
  }
}
