/*
 * Configures and builds a JSON DataEncoder from per-class ObjectEncoder and ValueEncoder maps, a
 * fallback encoder for unregistered types and a null-skipping flag. The builder starts with value
 * encoders for String, Boolean and Date, and registerEncoder keeps each class in only one of the
 * two maps. build returns a DataEncoder that reads the builder's maps and settings on every encode
 * call. Each call hands them to a fresh JsonEncoder, encodes the root object and then finishes it.
 */
package json;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

public final class JsonEncoderBuilder implements EncoderConfig {
    /**
     * Default fallback: any type with no registered encoder fails with an EncodingException naming
     * its class.
     */
    public static final ObjectEncoder throwingEncoder = (obj, ctx) -> throwNoEncoder(obj, (ObjectEncoderContext) ctx);
    public static final ValueEncoder stringEncoder = (obj, ctx) -> writeString((String) obj, (ValueEncoderContext) ctx);
    public static final ValueEncoder booleanEncoder = (obj, ctx) -> writeBoolean((Boolean) obj, (ValueEncoderContext) ctx);
    public static final DateEncoder dateEncoder = new DateEncoder();

    public final Map objectEncoders;
    public final Map valueEncoders;
    public ObjectEncoder fallbackEncoder;
    /**
     * Passed unchanged to every JsonEncoder; false unless setIgnoreNullValues changes it.
     */
    public boolean ignoreNullValues;

    public static void throwNoEncoder(Object obj, ObjectEncoderContext objectEncoderContext) {
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }

    public static void writeString(String str, ValueEncoderContext valueEncoderContext) throws IOException {
        valueEncoderContext.add(str);
    }

    public static void writeBoolean(Boolean bool, ValueEncoderContext valueEncoderContext) throws IOException {
        valueEncoderContext.add(bool);
    }

    public JsonEncoderBuilder() {
        HashMap hashMap = new HashMap<Class, ObjectEncoder>();
        this.objectEncoders = hashMap;
        HashMap hashMap2 = new HashMap<Class, ValueEncoder>();
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = throwingEncoder;
        this.ignoreNullValues = false;
        // The defaults go through registerEncoder, so a later registerEncoder call for String, Boolean or
        // Date replaces them.
        registerEncoder(String.class, stringEncoder);
        registerEncoder(Boolean.class, booleanEncoder);
        registerEncoder(Date.class, dateEncoder);
    }

    public DataEncoder build() {
        return new DataEncoder() {
            @Override
            public String encode(Object o) {
                StringWriter stringWriter = new StringWriter();
                try {
                    // The catch lets this overload return a String without declaring IOException;
                    // text written before such an exception is still returned.
                    this.encode(o, stringWriter);
                } catch (IOException ignored) {
                }
                return stringWriter.toString();
            }

            @Override
            public void encode(Object o, Writer writer) throws IOException {
                // The fields are read at each call, so registrations made after build still affect
                // this encoder.
                JsonEncoder jsonEncoder = new JsonEncoder(writer, JsonEncoderBuilder.this.objectEncoders, JsonEncoderBuilder.this.valueEncoders, JsonEncoderBuilder.this.fallbackEncoder, JsonEncoderBuilder.this.ignoreNullValues);
                jsonEncoder.encode(o, false);
                // finish must follow the root encode call so the writer receives the complete
                // output.
                jsonEncoder.finish();
            }
        };
    }

    public JsonEncoderBuilder configure(Configurator configurator) {
        // The configurator registers its encoders on this builder; returning this allows chained
        // calls.
        configurator.configure(this);
        return this;
    }

    public JsonEncoderBuilder setIgnoreNullValues(boolean ignore) {
        this.ignoreNullValues = ignore;
        return this;
    }

    @Override
    public JsonEncoderBuilder registerEncoder(Class cls, ObjectEncoder objectEncoder) {
        this.objectEncoders.put(cls, objectEncoder);
        // A class lives in at most one of the two maps, so the most recent register or
        // registerEncoder call for it decides how it is encoded.
        this.valueEncoders.remove(cls);
        return this;
    }

    public JsonEncoderBuilder registerEncoder(Class cls, ValueEncoder valueEncoder) {
        // Same rule as the object overload, with the two maps swapped.
        this.valueEncoders.put(cls, valueEncoder);
        this.objectEncoders.remove(cls);
        return this;
    }

    public static final class DateEncoder implements ValueEncoder {
        public static final DateFormat dateFormat;

        public DateEncoder() {
        }

        @Override
        public void encode(Object obj, Object obj2) throws IOException {
            writeDate((Date) obj, (ValueEncoderContext) obj2);
        }

        public void writeDate(Date date, ValueEncoderContext valueEncoderContext) throws IOException {
            valueEncoderContext.add(dateFormat.format(date));
        }

        static {
            // The literal Z is accurate only because the formatter's zone is set to UTC below; for
            // example, new Date(0) encodes as 1970-01-01T00:00:00.000Z. The US locale keeps the
            // digits ASCII.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
    }
}
