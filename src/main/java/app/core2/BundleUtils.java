/*
 * Reads a bundle value checked against an expected type, and writes a single value under the key
 * "value", typed by its runtime class.
 */
package app.core2;

import android.os.Bundle;

public abstract class BundleUtils {
    public static Object getTypedValue(Bundle bundle, String key, Class classRequired, Object fallback) {
        Object value = bundle.get(key);
        if (value == null) return fallback;
        // Subclasses of classRequired pass; a mismatch throws IllegalStateException instead of
        // returning fallback.
        if (!classRequired.isAssignableFrom(value.getClass())) {
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, classRequired.getCanonicalName(), value.getClass().getCanonicalName()));
        }
        return value;
    }

    public static void putValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
        } else if (value instanceof Long) {
            bundle.putLong("value", (Long) value);
        } else {
            // Other types are stored as text, so an Integer 5 becomes the string "5".
            bundle.putString("value", value.toString());
        }
    }
}
