/*
 * Converts AutoLoggingErrorParameters to and from a JSON object with nine snake_case keys, all of
 * them optional. read accepts JSON null, keys in any order, unknown keys (skipped) and null
 * values. It builds the object from whatever it found. write delegates to writeParameters, which
 * always emits all nine names, with JSON null for absent values. Enum and list fields get special
 * handling in both directions.
 */
package app.json.adapters;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import za.co.elrebex.triplogbookandroid.models.AutoLoggingErrorParameters;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class AutoLoggingErrorParametersAdapter extends TypeAdapter {

    public AutoLoggingErrorParametersAdapter() {
    }

    @Override
    public void write(JsonWriter out, /*nullable*/ Object value) throws IOException {

        // A value that is not an AutoLoggingErrorParameters fails the cast with
        // ClassCastException; null passes through and is written as JSON null.
        writeParameters(out, (AutoLoggingErrorParameters) value);
    }

    @Override
    public AutoLoggingErrorParameters read(JsonReader jsonReader) throws IOException {

        Intrinsics.checkNotNullParameter(jsonReader, "jsonReader" );

        // A top-level JSON null is consumed and yields null rather than an object.
        if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); return null; }

        jsonReader.beginObject();

        String headingOverride = null;
        String relatedVehicleId = null;
        String relatedTripInProgressId = null;
        Long relatedDuration = null;
        ProjectConstants.EnumLongRunningTripSource relatedLongRunningTripSource = null;
        Long relatedDateStartUTCLong = null;
        Integer relatedCount = null;
        List<String> relatedStringList = null;
        List<Long> relatedLongList = null;

        while (jsonReader.hasNext()) {

            // If a key appears twice, the later value overwrites the earlier one, because each
            // case simply reassigns its local.
            switch (jsonReader.nextName()) {

                case "heading_override" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); headingOverride = null; } else { headingOverride = jsonReader.nextString(); }
                }
                case "related_vehicle_id" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); relatedVehicleId = null; } else { relatedVehicleId = jsonReader.nextString(); }
                }
                // The key related_tip_id fills the trip-in-progress id; the writer uses the same
                // key, so the two sides match.
                case "related_tip_id" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); relatedTripInProgressId = null; } else { relatedTripInProgressId = jsonReader.nextString(); }
                }
                case "related_duration" -> {

                    // nextLong accepts a JSON number or numeric string and throws
                    // NumberFormatException if the value is not an integral long, for example 1.5.
                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); relatedDuration = null; } else { relatedDuration = jsonReader.nextLong(); }
                }
                case "related_long_running_trip_source" -> {

                    // The string must equal an enum constant's name exactly; any other text makes
                    // valueOf throw IllegalArgumentException, which ends the whole read.
                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); relatedLongRunningTripSource = null; } else { relatedLongRunningTripSource = ProjectConstants.EnumLongRunningTripSource.valueOf(jsonReader.nextString()); }
                }
                case "related_date_start_utc_long" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); relatedDateStartUTCLong = null; } else { relatedDateStartUTCLong = jsonReader.nextLong(); }
                }
                case "related_count" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); relatedCount = null; } else { relatedCount = jsonReader.nextInt(); }
                }
                case "related_string_list" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); relatedStringList = null; } else {

                        // A present array always yields a list, even if empty: [] gives an empty
                        // list, while JSON null gives null.
                        relatedStringList = new ArrayList<>();
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {

                            // Null entries are skipped
                            if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); } else { relatedStringList.add(jsonReader.nextString()); }
                        }
                        jsonReader.endArray();
                    }
                }
                case "related_long_list" -> {

                    if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); relatedLongList = null; } else {

                        relatedLongList = new ArrayList<>();
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {

                            // Null entries are skipped
                            if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); } else { relatedLongList.add(Long.valueOf(jsonReader.nextLong())); }
                        }
                        jsonReader.endArray();
                    }
                }
                // Unknown keys are skipped whole, including nested objects or arrays, so newer
                // payloads still parse.
                default -> jsonReader.skipValue();
            }
        }
        jsonReader.endObject();

        return new AutoLoggingErrorParameters(headingOverride, relatedVehicleId, relatedTripInProgressId, relatedDuration,
        relatedLongRunningTripSource, relatedDateStartUTCLong, relatedCount, relatedStringList, relatedLongList);
    }

    public void writeParameters(JsonWriter out, /*nullable*/ AutoLoggingErrorParameters value) throws IOException {

        Intrinsics.checkNotNullParameter(out, "out" );

        // A null value becomes JSON null, mirroring how read returns null for JSON null.
        if (value == null) { out.nullValue(); return; }

        out.beginObject();

        // Null getters are written as JSON null; whether a key with a null value appears at all
        // depends on the writer's serializeNulls setting.
        out.name("heading_override").value(value.getHeadingOverride());
        out.name("related_vehicle_id").value(value.getRelatedVehicleId());
        out.name("related_tip_id").value(value.getRelatedTripInProgressId());
        out.name("related_duration").value(value.getRelatedDuration());
        JsonWriter sourceWriter = out.name("related_long_running_trip_source");
        ProjectConstants.EnumLongRunningTripSource source = value.getRelatedLongRunningTripSource();
        // The enum is written as its raw value, not its constant name, and as JSON null when
        // absent.
        sourceWriter.value(source != null ? source.getRawValue() : null);
        out.name("related_date_start_utc_long").value(value.getRelatedDateStartUTCLong());
        out.name("related_count").value(value.getRelatedCount());

        out.name("related_string_list");
        // The list name is written first; a null list then becomes JSON null, and a present list
        // becomes an array in iteration order.
        if (value.getRelatedStringList() == null) { out.nullValue(); } else {

            out.beginArray();
            for (String item : value.getRelatedStringList()) {

                out.value(item);
            }
            out.endArray();
        }

        out.name("related_long_list");
        if (value.getRelatedLongList() == null) { out.nullValue(); } else {

            out.beginArray();
            for (Number item : value.getRelatedLongList()) {

                // Each element is unboxed to a long before writing.
                out.value(item.longValue());
            }
            out.endArray();
        }

        out.endObject();
    }
}
