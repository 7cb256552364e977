/*
 * Converts a sign-in outcome, made of a boolean-with-text result, three flags and optional
 * authentication details, to and from a JSON object. read gathers each key into a nullable local,
 * delegating the result and the authentication details to their own adapters, then throws a
 * checked exception if any of the four required values is missing and otherwise builds the model.
 * Exceptions leave read unwrapped through rethrowUnchecked. writeResult writes all five keys in
 * one fixed order through the same two helper adapters, writing null for absent authentication
 * details.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.model2.UserAuthResult;
import app.model2.BooleanWithString;

import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo;

public final class UserAuthResultAdapter extends TypeAdapter<UserAuthResult> {

    /**
     * One message for every missing-field failure; it does not name the field.
     */
    public final String missingFieldsMessage = "Json Missing User Auth Result Model Fields";

    @Override
    public void write(JsonWriter out, UserAuthResult value) throws IOException {
        this.writeResult(out, value);
    }

    @Override
    public UserAuthResult read(JsonReader jsonReader) {
        try {
            // A JSON null in place of the object makes beginObject throw, so this read never
            // returns null.
            jsonReader.beginObject();

            Boolean resultSetBySignIn = null;
            BooleanWithString userAuthResult = null;
            Boolean askDeviceChangeQuestion = null;
            Boolean deviceIdWasUpdated = null;
            UserAuthenticationInfo authenticationInfo = null;

            while (jsonReader.hasNext()) {
                String fieldName = jsonReader.nextName();
                if (fieldName == null) {
                    jsonReader.skipValue();
                } else {
                    switch (fieldName) {

                        case "theAuthInfo":
                            // A null value is consumed and leaves the auth info unchanged.
                            if (jsonReader.peek() != JsonToken.NULL) {
                                // A fresh adapter per use, which must consume exactly the object
                                // value so the loop resumes at the next name. Unlike the other
                                // keys, a later null keeps an earlier value:
                                // {"theAuthInfo":{...},"theAuthInfo":null} keeps the first.
                                authenticationInfo = new UserAuthenticationInfoAdapter().read(jsonReader);
                            } else {
                                jsonReader.nextNull();
                            }
                            break;

                        case "theResultSetBySignIn":
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                resultSetBySignIn = null;
                            } else {
                                resultSetBySignIn = jsonReader.nextBoolean();
                            }
                            break;

                        case "theDeviceIdWasUpdated":
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                deviceIdWasUpdated = null;
                            } else {
                                deviceIdWasUpdated = jsonReader.nextBoolean();
                            }
                            break;

                        case "theResult":
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                userAuthResult = null;
                            } else {
                                // The nested adapter reads the whole result value; a null token
                                // skips it and leaves the result null, which fails the first check
                                // below.
                                userAuthResult = new BooleanWithStringAdapter().read(jsonReader);
                            }
                            break;

                        case "askDeviceChangeQuestion":
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                askDeviceChangeQuestion = null;
                            } else {
                                askDeviceChangeQuestion = jsonReader.nextBoolean();
                            }
                            break;

                        default:
                            jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();

            // Every field except the auth info must be present.
            Exception exception = new Exception(this.missingFieldsMessage);
            // Checks run in this order, so with several values missing the first failing check
            // decides; an explicit null counts as missing.
            if (userAuthResult == null) {
                throw exception;
            }
            if (resultSetBySignIn == null) {
                throw exception;
            }
            if (askDeviceChangeQuestion == null) {
                throw exception;
            }
            if (deviceIdWasUpdated == null) {
                throw exception;
            }

            return new UserAuthResult(userAuthResult, resultSetBySignIn, askDeviceChangeQuestion, deviceIdWasUpdated, authenticationInfo);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public void writeResult(JsonWriter out, UserAuthResult value) throws IOException {

        out.beginObject();

        out.name("theResult");
        // writeValue here is the counterpart of the read used for theResult, so both sides share
        // that adapter's format.
        BooleanWithStringAdapter userAuthResultAdapter = new BooleanWithStringAdapter();
        BooleanWithString result = value.getResult();
        userAuthResultAdapter.writeValue(out, result);

        out.name("theResultSetBySignIn").value(value.isResultSetBySignIn());
        out.name("askDeviceChangeQuestion").value(value.isAskDeviceChangeQuestion());
        out.name("theDeviceIdWasUpdated").value(value.isDeviceIdUpdated());
        // The name goes out before the null check so the key is present either way; read turns the
        // written null back into null auth info.
        out.name("theAuthInfo");

        UserAuthenticationInfo authenticationInfo = value.getAuthInfo();
        if (authenticationInfo != null) {
        UserAuthenticationInfoAdapter authenticationInfoAdapter = new UserAuthenticationInfoAdapter();
        authenticationInfoAdapter.writeValue(out, authenticationInfo);
        } else
            out.nullValue();

        out.endObject();

        return;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
