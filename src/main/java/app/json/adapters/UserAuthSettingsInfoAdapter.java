/*
 * Converts a settings object, six boolean switches plus the latest app version code and name, to
 * and from a JSON object. read collects each key into a nullable local, throws a checked exception
 * if any of the seven required values is missing, and defaults the one optional switch to false
 * before building the model. writeSettings writes all eight keys in a fixed order. Exceptions
 * leave read unwrapped through rethrowUnchecked.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.model2.UserAuthSettingsInfo;

public final class UserAuthSettingsInfoAdapter extends TypeAdapter<UserAuthSettingsInfo> {

    /**
     * Shared by all seven presence checks, so the message does not say which field failed.
     */
    public final String emptyFieldsMessage = "Json UserAuthSettingsInfo Empty Fields";

    @Override
    public void write(JsonWriter out, UserAuthSettingsInfo value) throws IOException {
        this.writeSettings(out, value);
    }

    @Override
    public UserAuthSettingsInfo read(JsonReader jsonReader) {
        try {
            // There is no null branch: a JSON null where the object should be makes beginObject
            // throw, so read never returns null.
            jsonReader.beginObject();

            Boolean hasConsentForUsageData = null;
            Boolean forceSubscriptionDecision = null;
            Boolean haveStats = null;
            Long latestAppVersionCode = null;
            Boolean usesLegacyVehicleConnections = null;
            Boolean eventsInDebugMode = null;
            Boolean canUsePlaceTrigger = null;
            String latestAppVersionName = null;

            while (jsonReader.hasNext()) {

                String fieldName = jsonReader.nextName();
                if (fieldName == null) {
                    jsonReader.skipValue();
                } else {

                    // Arrow cases do not fall through, so no break is needed; each branch reads
                    // exactly one value, and keys not listed are skipped whole by the default.
                    switch (fieldName) {
                        case "CanUsePlaceTrigger" -> {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                canUsePlaceTrigger = null;
                            } else {
                                canUsePlaceTrigger = jsonReader.nextBoolean();
                            }
                        }

                        case "ForceSubscriptionDecision" -> {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                forceSubscriptionDecision = null;
                            } else {
                                forceSubscriptionDecision = jsonReader.nextBoolean();
                            }
                        }

                        case "EventsInDebugMode" -> {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                eventsInDebugMode = null;
                            } else {
                                eventsInDebugMode = jsonReader.nextBoolean();
                            }
                        }

                        case "UsesLegacyVehicleConnections" -> {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                usesLegacyVehicleConnections = null;
                            } else {
                                usesLegacyVehicleConnections = jsonReader.nextBoolean();
                            }
                        }

                        // The JSON key says Android where the local and the model say app; the key
                        // must match the one writeSettings uses. nextLong throws on a fractional
                        // value such as 2.5.
                        case "LatestAndroidVersionCode" -> {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                latestAppVersionCode = null;
                            } else {
                                latestAppVersionCode = jsonReader.nextLong();
                            }
                        }

                        case "LatestAndroidVersionName" -> {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                latestAppVersionName = null;
                            } else {
                                latestAppVersionName = jsonReader.nextString();
                            }
                        }

                        case "HaveStats" -> {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                haveStats = null;
                            } else {
                                haveStats = jsonReader.nextBoolean();
                            }
                        }

                        // This key pairs with getHasConsentForCollectingUsageData on write; both
                        // sides must change together.
                        case "HasConsentForUsageData" -> {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                hasConsentForUsageData = null;
                            } else {
                                hasConsentForUsageData = jsonReader.nextBoolean();
                            }
                        }

                        default -> jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();

            // Every field except CanUsePlaceTrigger must be present.
            Exception exception = new Exception(this.emptyFieldsMessage);
            // Checks run in this order, so {} fails at HasConsentForUsageData even though all
            // seven are missing; an explicit null counts as missing.
            if (hasConsentForUsageData == null) {
                throw exception;
            }
            if (forceSubscriptionDecision == null) {
                throw exception;
            }
            if (haveStats == null) {
                throw exception;
            }
            if (latestAppVersionCode == null) {
                throw exception;
            }
            if (latestAppVersionName == null) {
                throw exception;
            }
            if (usesLegacyVehicleConnections == null) {
                throw exception;
            }
            if (eventsInDebugMode == null) {
                throw exception;
            }
            // Absent and null both become false. Example: a payload with the seven required keys
            // and no CanUsePlaceTrigger builds a model with that switch false.
            boolean canUsePlaceTriggerValue = canUsePlaceTrigger != null ? canUsePlaceTrigger : false;

            return new UserAuthSettingsInfo(hasConsentForUsageData, forceSubscriptionDecision, haveStats, latestAppVersionCode,
                    latestAppVersionName, usesLegacyVehicleConnections, eventsInDebugMode, canUsePlaceTriggerValue);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * value must be non-null, as its getters are called directly. CanUsePlaceTrigger is always
     * written, so a value written here reads back with its own switch, not the default.
     */
    public void writeSettings(JsonWriter out, UserAuthSettingsInfo value) throws IOException {

        out.beginObject();
        out.name("HasConsentForUsageData").value(value.getHasConsentForCollectingUsageData());
        out.name("ForceSubscriptionDecision").value(value.getForceSubscriptionDecision());
        out.name("HaveStats").value(value.getHaveStats());
        out.name("LatestAndroidVersionCode").value(value.getLatestAppVersionCode());
        out.name("LatestAndroidVersionName").value(value.getLatestAppVersionName());
        out.name("UsesLegacyVehicleConnections").value(value.getUsesLegacyVehicleConnections());
        out.name("EventsInDebugMode").value(value.getEventsInDebugMode());
        out.name("CanUsePlaceTrigger").value(value.getCanUsePlaceTrigger());
        out.endObject();

        return;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is converted; the RuntimeException
        // return type only lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }

}
