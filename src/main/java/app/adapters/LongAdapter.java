/*
 * Gson serializer that writes a Long as a JSON number, or as JSON null when the value is null, and
 * throws IllegalArgumentException for values outside the fixed bounds below. serialize casts its
 * argument to Long and hands it to toJson.
 */
package app.adapters;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class LongAdapter implements JsonSerializer {
    public JsonElement toJson(Long l, Type type, JsonSerializationContext context) {
        JsonElement element;
        // Bounds of the integer range a double still holds exactly
        long maxValue = 9007199254740992L;
        long minValue = -9007199254740992L;
        if (l != null) {
            // Both comparisons are strict, so the bounds themselves pass: 9007199254740992 is
            // written out, while 9007199254740993 throws.
            if (l < minValue || l > maxValue) {
                throw new IllegalArgumentException("Long value must be between " + minValue + " and " + maxValue);
            }
            element = new JsonPrimitive(l);
        } else {
            element = JsonNull.INSTANCE;
        }
        return element;
    }

    @Override
    public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
        // A null src casts cleanly and becomes JsonNull, while a non-Long object fails with
        // ClassCastException here.
        return toJson((Long) src, type, context);
    }
}
