/*
 * Reads and writes YesNo as a JSON object holding a boolean id and a description string. read
 * stores null for a key that is absent or given as JSON null and, after the object ends, requires
 * both values. write casts its argument and passes it to writeValue.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import app.model2.YesNo;

public final class YesNoAdapter extends TypeAdapter {
    public final String errorMessage = "Json Missing YesNo Model Fields";

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        writeValue(out, (YesNo) value);
    }

    @Override
    public YesNo read(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "jsonReader");
            jsonReader.beginObject();
            Boolean boolId = null;
            String description = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (Intrinsics.areEqual(name, "yesNoId")) {
                    // nextBoolean accepts only JSON true or false, so a value such as 1 or "yes"
                    // makes the reader throw IllegalStateException.
                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); boolId = null; }
                    else boolId = jsonReader.nextBoolean();
                } else if (Intrinsics.areEqual(name, "yesNoDescription")) {
                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); description = null; }
                    else description = jsonReader.nextString();
                } else {
                    // Any other key is skipped with its value, so extra fields are ignored.
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            String message = this.errorMessage;
            Exception error = new Exception(message);
            // The id is checked before it is unboxed, so a missing id throws the Exception rather
            // than a NullPointerException.
            if (boolId == null) throw error;
            boolean checkedBoolId = boolId;
            if (description == null) throw error;
            String checkedDescription = description;
            return new YesNo(checkedBoolId, checkedDescription);
        } catch (Throwable thrown) {
            // Every throwable is rethrown as the same object through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the boolean with value(boolean) and the description with value(String), matching the types read reads.
     */
    public void writeValue(JsonWriter out, YesNo yesNo) throws IOException {
        Intrinsics.checkNotNullParameter(out, "out");
        Intrinsics.checkNotNullParameter(yesNo, "value");
        out.beginObject();
        out.name("yesNoId").value(yesNo.getYesNoId());
        out.name("yesNoDescription").value(yesNo.getYesNoDescription());
        out.endObject();
    }

    // Rethrows any exception, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions escape undeclared. The method never returns.
        throw (T) thrown;
    }
}
