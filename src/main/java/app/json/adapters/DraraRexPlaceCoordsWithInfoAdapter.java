/*
 * Converts DraraRexPlaceCoordsWithInfo to and from a JSON object with tripId, latitude, longitude
 * and orientation. read requires all four fields. Any failure inside it is reported to Firebase
 * Crashlytics and turned into a null result, instead of an exception for the caller. The failures
 * include malformed JSON, a missing or null field and an unknown orientation. writeValue writes
 * JSON null for a null value, otherwise all four fields.
 */
package app.json.adapters;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import za.co.elrebex.triplogbookandroid.models.DraraRexPlaceCoordsWithInfo;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class DraraRexPlaceCoordsWithInfoAdapter extends TypeAdapter {

    public final String emptyFieldsMessage = "Json DraraRexPlaceCoordsWithInfo Empty Fields";

    public DraraRexPlaceCoordsWithInfoAdapter() { }

    @Override
    public void write(JsonWriter out, /*nullable*/ Object value) throws IOException {

        writeValue(out, (DraraRexPlaceCoordsWithInfo) value);
    }

    @Override
    public DraraRexPlaceCoordsWithInfo read(JsonReader jsonReader) throws IOException {

        Intrinsics.checkNotNullParameter(jsonReader, "jsonReader" );

        // The catch below covers every Exception, including IOException from the reader, so read
        // throws only if the null-parameter check fails.
        try {

            jsonReader.beginObject();

            String tripId = null;
            Double latitude = null;
            Double longitude = null;
            ProjectConstants.EnumDraraRexPlaceOrientation orientation = null;

            while (jsonReader.hasNext()) {

                switch (jsonReader.nextName()) {

                    case "tripId" -> {

                        if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); tripId = null; } else { tripId = jsonReader.nextString(); }
                    }
                    case "latitude" -> {

                        if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); latitude = null; } else { latitude = jsonReader.nextDouble(); }
                    }
                    case "longitude" -> {

                        if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); longitude = null; } else { longitude = jsonReader.nextDouble(); }
                    }
                    case "orientation" -> {

                        var orientationText = "";

                        // A JSON null leaves orientationText null, and it is then looked up as an
                        // empty string.
                        if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); orientationText = null; } else { orientationText = jsonReader.nextString(); }

                        try {

                            // An empty or unknown name makes valueOf throw; with the text X the
                            // rethrown message begins "Failed to deserialize orientation string
                            // 'X'" and reaches the outer catch.
                            orientation = ProjectConstants.EnumDraraRexPlaceOrientation.valueOf(orientationText == null ? "" : orientationText);
                        } catch (Exception ex) {

                            var exceptionMessage = ex.getLocalizedMessage();
                            var text = "Failed to deserialize orientation string '" + orientationText + "' to enum EnumDraraRexPlaceOrientation with exception: " + (exceptionMessage == null ? ex.toString() : exceptionMessage) + ".";
                            throw new Exception(text);
                        }
                    }
                    default -> jsonReader.skipValue();
                }
            }
            jsonReader.endObject();

            // One exception object is reused, so every missing field gives the same message,
            // whichever of the four checks fails first.
            var localException = new Exception(emptyFieldsMessage);
            if (tripId == null) { throw localException; }
            if (latitude == null) { throw localException; }
            if (longitude == null) { throw localException; }
            if (orientation == null) { throw localException; }

            return new DraraRexPlaceCoordsWithInfo(tripId, latitude, longitude, orientation);
        } catch (Exception ex) {

            var exceptionMessage = ex.getLocalizedMessage();
            // Uses the localized message when there is one, else the exception's toString, so the
            // recorded text is never the word null.
            var finalError = "TypeAdapterDraraRexPlaceCoordsWithInfo failed to Deserialize with exception: " + (exceptionMessage == null ? ex.toString() : exceptionMessage) + ". Sending null back to caller.";
            FirebaseCrashlytics.getInstance().recordException(new Exception(finalError));
            // The failure is only logged; callers must expect null for bad input.
            return null;
        }
    }

    public void writeValue(JsonWriter out, /*nullable*/ DraraRexPlaceCoordsWithInfo value) throws IOException {

        Intrinsics.checkNotNullParameter(out, "out" );

        // A null value is written as JSON null.
        if (value == null)
        { out.nullValue(); return ; }

        out.beginObject();

        out.name("tripId").value(value.getTripId());
        // JsonWriter rejects NaN or infinite coordinates with IllegalArgumentException unless it
        // is lenient.
        out.name("latitude").value(value.getLatitude());
        out.name("longitude").value(value.getLongitude());
        // The orientation is written as its raw value and must be non-null, or this call throws
        // NullPointerException.
        out.name("orientation").value(value.getOrientation().getRawValue());

        out.endObject();
    }
}
