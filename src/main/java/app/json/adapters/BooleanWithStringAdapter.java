/*
 * Converts BooleanWithString to and from a JSON object with keys theBooleanResult, theStringResult
 * and theStringResultHeading. read requires the boolean. An explicit null throws JsonMissing at
 * once, and an absent key throws a plain Exception after the object ends; the two strings may be
 * null or absent. writeValue needs a non-null value and writes all three keys. sneakyThrow lets
 * read throw these checked exceptions without declaring them.
 */
package app.json.adapters;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

import app.model2.BooleanWithString;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import za.co.brivevo.libraryhttp.models.LibraryHttpJsonSerializationError;

public final class BooleanWithStringAdapter extends TypeAdapter {

    public final String emptyFieldsMessage = "Json BooleanWithString Empty Fields";

    public BooleanWithStringAdapter() { }

    @Override
    public void write(JsonWriter out, /*nullable*/ Object value) throws IOException {

        writeValue(out, (BooleanWithString) value);
    }

    @Override
    public BooleanWithString read(JsonReader jsonReader) throws IOException {

        Intrinsics.checkNotNullParameter(jsonReader, "jsonReader" );

        // No JSON null check comes first, so a top-level null makes beginObject throw
        // IllegalStateException.
        jsonReader.beginObject();

        Boolean theBooleanResult = null;
        String theStringResult = null;
        String theStringResultHeading = null;

        while (jsonReader.hasNext()) {

            switch (jsonReader.nextName()) {

                case "theBooleanResult" -> {

                    // An explicit null for the boolean fails at once with JsonMissing.
                    if (jsonReader.peek() == JsonToken.NULL) { throw sneakyThrow(new LibraryHttpJsonSerializationError.JsonMissing(emptyFieldsMessage)); } else { theBooleanResult = jsonReader.nextBoolean(); }
                }
                case "theStringResult" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); theStringResult = null; } else { theStringResult = jsonReader.nextString(); }
                }
                case "theStringResultHeading" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); theStringResultHeading = null; } else { theStringResultHeading = jsonReader.nextString(); }
                }
                default -> jsonReader.skipValue();
            }
        }
        jsonReader.endObject();

        // Covers a missing key: for example {"theStringResult":"x"} reaches here with a null
        // boolean and throws.
        if (theBooleanResult == null) { throw sneakyThrow(new Exception(emptyFieldsMessage)); }

        return new BooleanWithString(theBooleanResult, theStringResult, theStringResultHeading);
    }

    public void writeValue(JsonWriter out, /*nonnull*/ BooleanWithString value) throws IOException {

        Intrinsics.checkNotNullParameter(out, "out" );
        // write passes a null value straight through the cast, so writing null fails here rather
        // than producing JSON null.
        Intrinsics.checkNotNullParameter(value, "value" );

        out.beginObject();

        out.name("theBooleanResult").value(value.getTheBooleanResult());
        out.name("theStringResult").value(value.getTheStringResult());
        out.name("theStringResultHeading").value(value.getTheStringResultHeading());

        out.endObject();
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable propagates as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler
        // treats that branch as ending.
        throw (T) thrown;
    }
}
