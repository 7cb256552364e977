/*
 * Converts a pair of route legs, each an optional distance and an optional polyline, to and from a
 * JSON object with four short keys, and treats a value with no part set as JSON null in both
 * directions. read walks the object key by key, keeps each part in a local, builds the model once
 * the object ends and then asks isEmpty whether to return it. write forwards to writeWaypoints,
 * which emits only the parts that are set, so a written object holds one to four keys. Polylines
 * travel as strings: encode produces them on write and decode turns them back on read, so the two
 * must stay paired.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import za.co.brivevo.librarymaps.polyline.LibraryMapsPolylineCoords;
import za.co.elrebex.triplogbookandroid.models.DraraRexRouteFromToWaypoints;

public final class DraraRexRouteFromToWaypointsAdapter extends TypeAdapter<DraraRexRouteFromToWaypoints> {

    /**
     * True only when all four parts are null; one set distance or polyline makes the value
     * non-empty. The argument must be non-null because each getter is called on it directly; read
     * passes a freshly built object and writeWaypoints checks for null first.
     */
    public final boolean isEmpty(DraraRexRouteFromToWaypoints waypoints) {
        return waypoints.getFromToFirstRouteWaypointDistance() == null
                && waypoints.getFromToFirstRouteWaypointPolylineCoords() == null
                && waypoints.getLastRouteWaypointToToDistance() == null
                && waypoints.getLastRouteWaypointToTPolylineCoords() == null;
    }

    @Override
    public DraraRexRouteFromToWaypoints read(JsonReader jsonReader) throws IOException {
        Double fromToFirstWayPointDistance = null;
        LibraryMapsPolylineCoords fromToFirstWayPointPolylineCoords = null;
        Double lastWayPointToToDistance = null;
        LibraryMapsPolylineCoords lastWayPointToToPolylineCoords = null;

        // A JSON null in place of the object is consumed before returning, so the caller's reader
        // moves past it.
        JsonToken next = jsonReader.peek();
        boolean areEqual = next == JsonToken.NULL;
        if (areEqual) {
            jsonReader.nextNull();
            return null;
        } else {
            jsonReader.beginObject();
            // Each pass reads one name and exactly one value, so every branch, the default
            // included, must consume the value or the next nextName call fails.
            while (true) {
                boolean doesHaveNext = jsonReader.hasNext();
                if (doesHaveNext) {

                    String fieldName = jsonReader.nextName();
                    if (fieldName == null) {
                        jsonReader.skipValue();
                    } else {

                        // Keys may come in any order; a repeated key keeps its last value, and an
                        // explicit null clears an earlier one, so {"dkFTFDist": 4.2, "dkFTFDist":
                        // null} leaves the first distance null.
                        switch (fieldName) {

                            case ("dkLTTDist"): {
                                JsonToken next8 = jsonReader.peek();
                                if (next8 == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                    lastWayPointToToDistance = null;
                                } else {
                                    // nextDouble throws when the value cannot be read as a number,
                                    // so one malformed distance aborts the whole read instead of
                                    // being skipped.
                                    lastWayPointToToDistance = jsonReader.nextDouble();
                                }
                            } break;

                            case ("dkLTTPol"): {
                                JsonToken next7 = jsonReader.peek();
                                if (next7 == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                    lastWayPointToToPolylineCoords = null;
                                } else {
                                    // A non-string token here makes nextString throw before decode
                                    // is reached.
                                    LibraryMapsPolylineCoords decode = LibraryMapsPolylineCoords.Companion.decode(jsonReader.nextString());
                                    lastWayPointToToPolylineCoords = decode;
                                }
                            } break;

                            case ("dkFTFDist"): {
                                JsonToken next6 = jsonReader.peek();
                                if (next6 == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                    fromToFirstWayPointDistance = null;
                                } else {
                                    fromToFirstWayPointDistance = jsonReader.nextDouble();
                                }
                            } break;

                            case ("dkFTFPol"): {
                                JsonToken next5 = jsonReader.peek();
                                if (next5 == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                    fromToFirstWayPointPolylineCoords = null;
                                } else {
                                    LibraryMapsPolylineCoords decode = LibraryMapsPolylineCoords.Companion.decode(jsonReader.nextString());
                                    fromToFirstWayPointPolylineCoords = decode;
                                }
                            } break;

                            // Unknown keys are skipped with their whole value, nested objects and
                            // arrays included, so the next name lines up.
                            default:
                                jsonReader.skipValue();
                        }
                        continue;
                    }
                } else {
                    jsonReader.endObject();
                    // Built only after endObject, so the reader sits past the closing brace even
                    // when null is returned. Example: {"dkLTTPol": null, "extra": 1} skips extra,
                    // leaves all four parts null and yields null.
                    DraraRexRouteFromToWaypoints result = new DraraRexRouteFromToWaypoints(fromToFirstWayPointDistance, fromToFirstWayPointPolylineCoords, lastWayPointToToDistance, lastWayPointToToPolylineCoords);
                    // An object without any field set is read as null.
                    boolean empty = this.isEmpty(result);
                    if (empty) {
                        return null;
                    } else {
                        return result;
                    }
                }
            }
        }
    }

    @Override
    public void write(JsonWriter out, DraraRexRouteFromToWaypoints value) throws IOException {
        this.writeWaypoints(out, value);
    }

    public void writeWaypoints(JsonWriter out, DraraRexRouteFromToWaypoints waypointsClass) throws IOException{

        if (waypointsClass != null) {
            boolean isEmpty1 = this.isEmpty(waypointsClass);
            // Returns straight after endObject, so the nullValue at the end runs only for a null
            // or empty value.
            if (!isEmpty1) {
                out.beginObject();

                Number fromToFirstRouteWaypointDistance = waypointsClass.getFromToFirstRouteWaypointDistance();
                if (fromToFirstRouteWaypointDistance != null) {
                    // Example: a value holding only a last-leg distance of 3.0 writes
                    // {"dkLTTDist":3.0}, which read turns back into the same one-part value.
                    double number0 = fromToFirstRouteWaypointDistance.doubleValue();
                    out.name("dkFTFDist").value(number0);
                }

                LibraryMapsPolylineCoords fromToFirstRouteWaypointPolylineCoords = waypointsClass.getFromToFirstRouteWaypointPolylineCoords();
                if (fromToFirstRouteWaypointPolylineCoords != null) {
                    String encode1 = fromToFirstRouteWaypointPolylineCoords.encode();
                    out.name("dkFTFPol").value(encode1);
                }

                Number lastRouteWaypointToToDistance = waypointsClass.getLastRouteWaypointToToDistance();
                if (lastRouteWaypointToToDistance != null) {
                    double number1 = lastRouteWaypointToToDistance.doubleValue();
                    out.name("dkLTTDist").value(number1);
                }

                LibraryMapsPolylineCoords lastRouteWaypointToTPolylineCoords = waypointsClass.getLastRouteWaypointToTPolylineCoords();
                if (lastRouteWaypointToTPolylineCoords != null) {
                    String encode2 = lastRouteWaypointToTPolylineCoords.encode();
                    out.name("dkLTTPol").value(encode2);
                }

                out.endObject();

                return;
            }
        }
        // Missing or empty waypoints are written as null.
        out.nullValue();

        return;
    }

}
