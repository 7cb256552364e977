/*
 * Converts UserAuthenticationInfo to and from a JSON object with seven keys, using Gson's
 * streaming reader and writer. read gathers each known key into a local variable and skips any
 * other key. It then requires six of the values to be present before building the model.
 * authSettingsInfo may be absent, and every other constructor argument is a fixed default. Any
 * failure, including the reader's checked IOException and the plain Exception raised for missing
 * fields, leaves read undeclared through sneakyThrow. write casts its argument and passes it to
 * writeValue.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.libraryhttp.models.LibraryHttpJsonSerializationError;
import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo;

public final class UserAuthenticationInfoAdapter extends TypeAdapter {
    /**
     * The same text is used for JsonMissing, thrown when a key holds JSON null, and for the plain
     * Exception thrown when a required key is absent.
     */
    public final String errorMessage = "Json UserAuthenticationInfo Empty Model Fields";

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        writeValue(out, (UserAuthenticationInfo) value);
    }

    @Override
    public UserAuthenticationInfo read(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "jsonReader");
            // This is the one value read does not later require, so it may stay null when the key
            // is absent.
            String settingsInfo = null;

            jsonReader.beginObject();
            String userId = null;
            String authToken = null;
            String name = null;
            String email = null;
            String entitlement = null;
            Boolean isInDebugMode = null;
            while (jsonReader.hasNext()) {
                String fieldName = jsonReader.nextName();
                if (fieldName != null) {
                    switch (fieldName) {
                        case "authEmailAddress":
                            // A key given as JSON null fails at once with JsonMissing, while a key
                            // that is absent fails later with a plain Exception. For example,
                            // {"authToken":null} throws JsonMissing, but {} reaches the checks
                            // after endObject.
                            if (jsonReader.peek() == JsonToken.NULL) throw new LibraryHttpJsonSerializationError.JsonMissing(this.errorMessage);
                            email = jsonReader.nextString();
                            break;
                        case "authDeviceInDebugMode":
                            if (jsonReader.peek() == JsonToken.NULL) throw new LibraryHttpJsonSerializationError.JsonMissing(this.errorMessage);
                            // nextBoolean accepts only a JSON true or false, so a string such as
                            // "true" makes the reader throw IllegalStateException.
                            isInDebugMode = jsonReader.nextBoolean();
                            break;
                        case "authFirstName":
                            if (jsonReader.peek() == JsonToken.NULL) throw new LibraryHttpJsonSerializationError.JsonMissing(this.errorMessage);
                            name = jsonReader.nextString();
                            break;
                        case "authToken":
                            if (jsonReader.peek() == JsonToken.NULL) throw new LibraryHttpJsonSerializationError.JsonMissing(this.errorMessage);
                            authToken = jsonReader.nextString();
                            break;
                        case "authSettingsInfo":
                            if (jsonReader.peek() == JsonToken.NULL) throw new LibraryHttpJsonSerializationError.JsonMissing(this.errorMessage);
                            // Even this optional value is rejected when it is given as JSON null.
                            // Only leaving the key out yields a null settingsInfo.
                            settingsInfo = jsonReader.nextString();
                            break;
                        case "authEntitlementInfo":
                            if (jsonReader.peek() == JsonToken.NULL) throw new LibraryHttpJsonSerializationError.JsonMissing(this.errorMessage);
                            entitlement = jsonReader.nextString();
                            break;
                        case "authUserId":
                            if (jsonReader.peek() == JsonToken.NULL) throw new LibraryHttpJsonSerializationError.JsonMissing(this.errorMessage);
                            userId = jsonReader.nextString();
                            break;
                        default:
                            // Unknown keys are skipped along with their whole value, so extra
                            // fields in the input do not cause a failure.
                            jsonReader.skipValue();
                    }
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            String checkedUserId = userId;
            String message = this.errorMessage;
            // One Exception instance is built before the checks and thrown for whichever value is
            // missing first, in the order user id, token, first name, email, entitlement, debug
            // mode. The message does not name the missing field.
            final Exception error = new Exception(message);
            if (checkedUserId == null) {
                throw error;
            }
            String checkedAuthToken = authToken;
            if (checkedAuthToken == null) {
                throw error;
            }
            String checkedName = name;
            if (checkedName == null) {
                throw error;
            }
            String checkedEmail = email;
            if (checkedEmail == null) {
                throw error;
            }
            String checkedEntitlement = entitlement;
            if (checkedEntitlement == null) {
                throw error;
            }
            if (isInDebugMode == null) {
                throw error;
            }
            // Only the six checked values, the debug flag and settingsInfo come from the JSON.
            // Every other argument, including the new empty list, is a constant supplied on each
            // read.
            return new UserAuthenticationInfo(checkedUserId, checkedAuthToken, checkedName, checkedEmail, checkedEntitlement, false, null, false, null, null, null, false, isInDebugMode.booleanValue(), false, new ArrayList(), settingsInfo, true, false, false, false, 0L, "", false, false, 0L, null, 0, false, null, null, false, false, Integer.MIN_VALUE, null);
        } catch (Throwable thrown) {
            // Every throwable is caught and rethrown as the same object, so callers see
            // JsonMissing, Exception or IOException unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes exactly the seven keys that read reads, so output from this method parses back without
     * error as long as the required values are non-null.
     */
    public void writeValue(JsonWriter jsonWriter, UserAuthenticationInfo userAuthenticationInfo) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "out");
        Intrinsics.checkNotNullParameter(userAuthenticationInfo, "value");
        jsonWriter.beginObject();
        jsonWriter.name("authUserId").value(userAuthenticationInfo.getAuthUserId());
        jsonWriter.name("authToken").value(userAuthenticationInfo.getAuthToken());
        jsonWriter.name("authFirstName").value(userAuthenticationInfo.getAuthFirstName());
        jsonWriter.name("authEmailAddress").value(userAuthenticationInfo.getAuthEmailAddress());
        jsonWriter.name("authEntitlementInfo").value(userAuthenticationInfo.getAuthEntitlementInfo());
        jsonWriter.name("authDeviceInDebugMode").value(userAuthenticationInfo.getAuthDeviceInDebugMode());
        // A null settings value written as JSON null does not parse back, because read rejects an
        // explicit null for every key.
        jsonWriter.name("authSettingsInfo").value(userAuthenticationInfo.getAuthSettingsInfo());
        jsonWriter.endObject();
    }

    // Rethrows any exception, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the compiler accepts throwing a checked
        // exception here. The declared return type lets callers write "throw sneakyThrow(...)",
        // which marks the branch as ending even though the method never returns.
        throw (T) thrown;
    }
}
