/*
 * Converts a TripTriggerWizardParameters value, a vehicle id, a trigger and whether the trigger is
 * final, to and from a JSON object. read returns null both for a JSON null and for an object
 * lacking any of the three values, rather than throwing. writeTrigger writes the trigger as its
 * key string and read maps that string back through fromKey, so the two must agree. A null value
 * is written as JSON null, which read turns back into null.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.model2.TripTriggerWizardParameters;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class VehicleTripTriggerAdapter extends TypeAdapter<TripTriggerWizardParameters> {

    @Override
    public void write(JsonWriter out, TripTriggerWizardParameters value) throws IOException {

        this.writeTrigger(out, value);
    }

    @Override
    public TripTriggerWizardParameters read(JsonReader jsonReader) throws IOException {

        String vehicleId = null;
        ProjectConstants.EnumVehicleTripTrigger newTrigger = null;
        Boolean newTriggerFinal = null;

        // Scratch holders, assigned in every branch that uses them before being copied into the
        // locals the result is built from.
        Boolean isFinal;
        ProjectConstants.EnumVehicleTripTrigger tripTrigger;
        String name2;

        JsonToken next = jsonReader.peek();
        boolean areEqual = next == JsonToken.NULL;
        if (areEqual) {
            jsonReader.nextNull();
            return null;
        } else {
            jsonReader.beginObject();
            while (true) {
                boolean doesHaveNext = jsonReader.hasNext();
                if (doesHaveNext) {

                    String name = jsonReader.nextName();
                    if (name == null) {
                        jsonReader.skipValue();
                    } else {

                        // A repeated key overwrites the earlier value, and an explicit null clears
                        // it, which then makes the whole read yield null.
                        switch (name) {

                            case "vehicleId":
                                JsonToken next2 = jsonReader.peek();
                                if (next2 == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                    name2 = null;
                                } else {
                                    name2 = jsonReader.nextString();
                                }
                                vehicleId = name2;
                                break;

                            case "trigger_key":
                                JsonToken next4 = jsonReader.peek();
                                if (next4 == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                    tripTrigger = null;
                                } else {
                                    // If fromKey returns null for the string, newTrigger stays
                                    // null and the read yields null, as for a missing key.
                                    tripTrigger = ProjectConstants.EnumVehicleTripTrigger.Companion.fromKey(jsonReader.nextString());
                                }
                                newTrigger = tripTrigger;
                                break;

                            case "trigger_is_final":
                                JsonToken next3 = jsonReader.peek();
                                if (next3 == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                    isFinal = null;
                                } else {
                                    isFinal = jsonReader.nextBoolean();
                                }
                                newTriggerFinal = isFinal;
                                break;

                            default:
                                jsonReader.skipValue();
                        }

                        continue;
                    }
                } else {
                    jsonReader.endObject();

                    // Incomplete parameters are read as null.
                    return (vehicleId != null && newTrigger != null && newTriggerFinal != null) ? new TripTriggerWizardParameters(vehicleId, newTrigger, newTriggerFinal) : null;
                }
            }
        }
    }

    /**
     * Otherwise all three keys are always written; getWizardParameterNewTrigger must be non-null,
     * since getKey is called on it.
     */
    public void writeTrigger(JsonWriter out, TripTriggerWizardParameters value) throws IOException{

        if (value != null) {
            out.beginObject();
            out.name("vehicleId").value(value.getWizardParameterRelatedVehicleId());
            out.name("trigger_key").value(value.getWizardParameterNewTrigger().getKey());
            out.name("trigger_is_final").value(value.isWizardParameterNewTriggerIsFinal());
            out.endObject();
        } else
                out.nullValue();
        return;
    }

}
