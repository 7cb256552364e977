/*
 * Converts between Date and JSON strings for Gson. Dates are written with the millisecond UTC
 * pattern. They are read by trying that pattern first and then a seconds-only pattern, both in
 * UTC.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import android.util.Log;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class UtcDateAdapter implements JsonSerializer, JsonDeserializer {
    public final DateFormat utcFormat;
    public final ArrayList formats;

    public final String tag = "LibHttpJsonDateSrzerUTC";

    public UtcDateAdapter() {
        // The quoted 'Z' is a literal, so input must end with the letter Z and no offset is
        // parsed; the zone comes only from setTimeZone.
        utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        formats = new ArrayList();
        formats.add(utcFormat);
        // Setting the zone after the add still takes effect, because the list holds this same
        // DateFormat object.
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        formats.add(fmt);
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        // Try each supported format in turn; the first one that parses wins.
        Date date = null;
        // Order matters: a string without milliseconds fails the first pattern, that
        // ParseException is logged at info level, and the second pattern then parses it.
        for (Object o : formats) {
            DateFormat fmt = (DateFormat) o;
            try {
                Intrinsics.checkNotNull(json);
                date = fmt.parse(json.getAsString());
                break;
            } catch (ParseException e) {
                String err = e.getLocalizedMessage();
                if (err == null) {
                    err = e.toString();
                }
                Log.i(tag, err);
            }
        }
        // If neither pattern matched, date is still null and this throws instead of returning
        // null.
        Intrinsics.checkNotNull(date);

        return date;

    }

    public JsonElement toJsonElement(Date date, Type type, JsonSerializationContext context) {

        if (date != null) {
            String datetime = utcFormat.format(date);
            return new JsonPrimitive(datetime);
        }

        // A null Date yields a null element, not a JsonNull.
        return null;

    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        return toJsonElement((Date) src, typeOfSrc, context);
    }
}
