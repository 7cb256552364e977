/*
 * Converts RecommendationParameters to and from a JSON object with nine camelCase keys. read
 * requires only recommendationHeading; any other key that is absent or null gets a fixed default
 * when the object is built. trackingAccuracyKey has no default and stays null. writeValue needs a
 * non-null value and writes all nine keys, the log type as its raw value. sneakyThrow lets read
 * throw a checked Exception without declaring it.
 */
package app.json.adapters;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

import app.model2.RecommendationParameters;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class RecommendationParametersAdapter extends TypeAdapter {

    public final String emptyFieldsMessage = "Json RecommendationParameters Empty Fields";

    public RecommendationParametersAdapter() { }

    @Override
    public void write(JsonWriter out, /*nullable*/ Object value) throws IOException {

        writeValue(out, (RecommendationParameters) value);
    }

    @Override
    public RecommendationParameters read(JsonReader jsonReader) throws IOException {

        Intrinsics.checkNotNullParameter(jsonReader, "jsonReader" );

        // No JSON null check comes first, so a top-level null makes beginObject throw
        // IllegalStateException.
        jsonReader.beginObject();

        String recommendationHeading = null;
        Boolean hasBTConnect = null;
        Boolean hasBTDisconnect = null;
        String trackingAccuracyKey = null;
        Integer numPlaces = null;
        Integer numRouteAttributes = null;
        Long duration = null;
        ProjectConstants.EnumDraraRexType logType = null;
        Boolean manualStartTrackTrips = null;

        while (jsonReader.hasNext()) {

            switch (jsonReader.nextName()) {

                case "recommendationHeading" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); recommendationHeading = null; } else { recommendationHeading = jsonReader.nextString(); }
                }
                case "hasBTConnect" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); hasBTConnect = null; } else { hasBTConnect = jsonReader.nextBoolean(); }
                }
                case "hasBTDisconnect" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); hasBTDisconnect = null; } else { hasBTDisconnect = jsonReader.nextBoolean(); }
                }
                // nextInt throws NumberFormatException for a value that is not an integral int,
                // such as 2.5.
                case "numPlaces" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); numPlaces = null; } else { numPlaces = jsonReader.nextInt(); }
                }
                case "numRouteAttributes" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); numRouteAttributes = null; } else { numRouteAttributes = jsonReader.nextInt(); }
                }
                case "trackingAccuracyKey" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); trackingAccuracyKey = null; } else { trackingAccuracyKey = jsonReader.nextString(); }
                }
                case "duration" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); duration = null; } else { duration = jsonReader.nextLong(); }
                }
                case "logType" -> {

                    // Only an absent key or JSON null falls back to Unknown later; a string that
                    // matches no constant name makes valueOf throw IllegalArgumentException.
                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); logType = null; } else { logType = ProjectConstants.EnumDraraRexType.valueOf(jsonReader.nextString()); }
                }
                case "manualStartTrackTrips" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); manualStartTrackTrips = null; } else { manualStartTrackTrips = jsonReader.nextBoolean(); }
                }
                default -> jsonReader.skipValue();
            }
        }
        jsonReader.endObject();

        // A missing or null heading is the only field error; for example {"numPlaces":3} throws
        // here.
        if (recommendationHeading == null) { throw sneakyThrow(new Exception(emptyFieldsMessage)); }

        // Defaults fill the gaps: {"recommendationHeading":"H"} gives false, false, null key, 0,
        // 0, 0L, Unknown and false in constructor order.
        return new RecommendationParameters(recommendationHeading, hasBTConnect != null ? hasBTConnect : false, hasBTDisconnect != null ? hasBTDisconnect : false, trackingAccuracyKey,
        numPlaces != null ? numPlaces : 0, numRouteAttributes != null ? numRouteAttributes : 0, duration != null ? duration : 0L, logType != null ? logType : ProjectConstants.EnumDraraRexType.Unknown, manualStartTrackTrips != null ? manualStartTrackTrips : false);
    }

    public void writeValue(JsonWriter out, /*nonnull*/ RecommendationParameters value) throws IOException {

        Intrinsics.checkNotNullParameter(out, "out" );
        // write passes a null value straight through the cast, so writing null fails here rather
        // than producing JSON null.
        Intrinsics.checkNotNullParameter(value, "value" );

        out.beginObject();

        out.name("recommendationHeading").value(value.getRecommendationHeading());
        out.name("hasBTConnect").value(value.getHasBTConnect());
        out.name("hasBTDisconnect").value(value.getHasBTDisconnect());
        out.name("trackingAccuracyKey").value(value.getTrackingAccuracyKey());
        // Boxing picks the Number overload of value, so the int is written as a JSON number.
        out.name("numPlaces").value(Integer.valueOf(value.getNumPlaces()));
        out.name("numRouteAttributes").value(Integer.valueOf(value.getNumRouteAttributes()));
        out.name("duration").value(value.getDuration());
        // The log type must be non-null here, or getRawValue throws NullPointerException.
        out.name("logType").value(value.getLogType().getRawValue());
        out.name("manualStartTrackTrips").value(value.getManualStartTrackTrips());

        out.endObject();
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original exception propagates as is; the return
        // type lets read write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
