package app.json.adapters;

import M3.p_2;

import U3.a_2;
import U3.b_2;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

import app.util2.j_2;

import za.co.brivevo.libraryhttp.models.LibraryHttpJsonSerializationError;
import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo;

/**
 * Reads and writes a UserAuthenticationInfo as a flat JSON object. Only seven of the model's
 * fields travel through JSON.
 */
public final class UserAuthenticationInfoAdapter extends p_2 {
    public final String errorMessage = "Json UserAuthenticationInfo Empty Model Fields";

    @Override
    public void d(b_2 out, Object value) throws IOException {
        writeValue(out, (UserAuthenticationInfo) value);
    }

    @Override
    public UserAuthenticationInfo b(a_2 jsonReader) {
        // Every failure, checked or not, leaves through sneakyThrow with its type unchanged.
        // Callers therefore see an undeclared Exception or JsonMissing.
        try {
            j_2.k(jsonReader, "jsonReader");
            // This is the one field never checked after the loop. An absent "authSettingsInfo" is
            // allowed and reaches the model as null.
            String settingsInfo = null;

            jsonReader.d();
            String userId = null;
            String authToken = null;
            String name = null;
            String email = null;
            String entitlement = null;
            Boolean isInDebugMode = null;
            while (jsonReader.L()) {
                String fieldName = jsonReader.f0();
                if (fieldName != null) {
                    // Keys may arrive in any order. A repeated key overwrites the earlier value.
                    // Unknown keys and a null name both go to the same call.
                    switch (fieldName) {
                        case "authEmailAddress":
                            // An explicit JSON null for any known key is rejected at once with
                            // JsonMissing. An absent key is caught later by the generic Exception
                            // below.
                            if (jsonReader.J0() == JsonToken.NULL) throw new LibraryHttpJsonSerializationError.JsonMissing(this.errorMessage);
                            email = jsonReader.w0();
                            break;
                        case "authDeviceInDebugMode":
                            if (jsonReader.J0() == JsonToken.NULL) throw new LibraryHttpJsonSerializationError.JsonMissing(this.errorMessage);
                            isInDebugMode = jsonReader.W();
                            break;
                        case "authFirstName":
                            if (jsonReader.J0() == JsonToken.NULL) throw new LibraryHttpJsonSerializationError.JsonMissing(this.errorMessage);
                            name = jsonReader.w0();
                            break;
                        case "authToken":
                            if (jsonReader.J0() == JsonToken.NULL) throw new LibraryHttpJsonSerializationError.JsonMissing(this.errorMessage);
                            authToken = jsonReader.w0();
                            break;
                        case "authSettingsInfo":
                            if (jsonReader.J0() == JsonToken.NULL) throw new LibraryHttpJsonSerializationError.JsonMissing(this.errorMessage);
                            settingsInfo = jsonReader.w0();
                            break;
                        case "authEntitlementInfo":
                            if (jsonReader.J0() == JsonToken.NULL) throw new LibraryHttpJsonSerializationError.JsonMissing(this.errorMessage);
                            entitlement = jsonReader.w0();
                            break;
                        case "authUserId":
                            if (jsonReader.J0() == JsonToken.NULL) throw new LibraryHttpJsonSerializationError.JsonMissing(this.errorMessage);
                            userId = jsonReader.w0();
                            break;
                        default:
                            jsonReader.e1();
                    }
                } else {
                    jsonReader.e1();
                }
            }
            jsonReader.q();
            String checkedUserId = userId;
            String message = this.errorMessage;
            // One exception serves every check. Its message does not say which field was absent.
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
            // Everything past the first five arguments is fixed here, apart from isInDebugMode and
            // settingsInfo. Reading back what writeValue wrote therefore resets those other model
            // fields to these values.
            return new UserAuthenticationInfo(checkedUserId, checkedAuthToken, checkedName, checkedEmail, checkedEntitlement, false, null, false, null, null, null, false, isInDebugMode.booleanValue(), false, new ArrayList(), settingsInfo, true, false, false, false, 0L, "", false, false, 0L, null, 0, false, null, null, false, false, Integer.MIN_VALUE, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes exactly the seven keys that b reads, so output from this method parses back without
     * error as long as the required values are non-null.
     */
    public void writeValue(b_2 jsonWriter, UserAuthenticationInfo userAuthenticationInfo) throws IOException {
        j_2.k(jsonWriter, "out");
        j_2.k(userAuthenticationInfo, "value");
        jsonWriter.k();
        jsonWriter.M("authUserId").S0(userAuthenticationInfo.getAuthUserId());
        jsonWriter.M("authToken").S0(userAuthenticationInfo.getAuthToken());
        jsonWriter.M("authFirstName").S0(userAuthenticationInfo.getAuthFirstName());
        jsonWriter.M("authEmailAddress").S0(userAuthenticationInfo.getAuthEmailAddress());
        jsonWriter.M("authEntitlementInfo").S0(userAuthenticationInfo.getAuthEntitlementInfo());
        jsonWriter.M("authDeviceInDebugMode").Z0(userAuthenticationInfo.getAuthDeviceInDebugMode());
        jsonWriter.M("authSettingsInfo").S0(userAuthenticationInfo.getAuthSettingsInfo());
        jsonWriter.q();
    }

    // Rethrows any exception, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
