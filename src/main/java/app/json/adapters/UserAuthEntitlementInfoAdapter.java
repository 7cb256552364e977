/*
 * Reads and writes a user's entitlement state, a mix of flags, UTC times held as longs, reason
 * texts, charge vendor details, a trip count and a list of price changes awaiting confirmation, as
 * one JSON object with capitalised keys. read fills a nullable local per key, rejects the object
 * with a checked exception if any of nine required values is missing, and otherwise builds the
 * model and sets the grace-period flag on it afterwards. Exceptions leave read unwrapped through
 * rethrowUnchecked, since read declares none. write forwards to writeEntitlementInfo, which writes
 * a fixed set of keys in a fixed order, and both directions use the shared Gson instance for the
 * list elements.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import app.model2.UserAuthEntitlementInfo;

import za.co.elrebex.triplogbookandroid.models.UserEntitlementPriceChangeConfirmationRequired;
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils;

public final class UserAuthEntitlementInfoAdapter extends TypeAdapter<UserAuthEntitlementInfo> {

    /**
     * Supplies the registered adapter for each UserEntitlementPriceChangeConfirmationRequired
     * element, both when reading and when writing the list.
     */
    public final Gson gson;
    /**
     * Off unless a caller sets it; when on, read logs the object's JSON text and parses a copy,
     * which costs an extra pass and a string of the whole object.
     */
    public boolean logRawJson = false;
    /**
     * One message for every failed presence check, so it does not say which field was missing.
     */
    public final String emptyFieldsMessage;

    public UserAuthEntitlementInfoAdapter(Gson gson) {
        super();
        this.gson = gson;
        this.emptyFieldsMessage = "Json UserAuthEntitlementInfo Model Empty Fields ";
    }

    @Override
    public void write(JsonWriter out, UserAuthEntitlementInfo value) throws IOException {
        this.writeEntitlementInfo(out, value);
    }

    /**
     * Declares no checked exception although parsing can throw IOException; the catch at the end
     * forwards every throwable through rethrowUnchecked, so callers still see the original
     * exception type.
     */
    @Override
    public UserAuthEntitlementInfo read(JsonReader jsonReader) {
        try {
            JsonReader jsonReader2;

            // When enabled, the raw JSON is logged and a copy of it is parsed instead.
            if (this.logRawJson) {
                // From here on only jsonReader2 is read; with logging on, the values come from the
                // string copy, not from the reader Gson passed in.
                String rawJson = ProjectUtils.instance.jsonReaderToString(jsonReader);
                Log.i("GSONSTUFF", rawJson);
                jsonReader2 = new JsonReader(new StringReader(rawJson));
            } else
                jsonReader2 = jsonReader;

            // A JSON null in place of the object makes beginObject throw, and that exception
            // leaves through the catch below; this read never returns null.
            jsonReader2.beginObject();

            Boolean isEntitled = null;
            Boolean isEntitlementChargedFor = null;
            Boolean isSyncingToCloud = null;
            Long entitledExpiryDateUTCLong = null;
            Boolean isNotEntitledBillingOrAccountProblem = null;
            String entitlementReasonHeading = null;
            String entitlementReasonDescription = null;
            Long entitlementReasonRelatedDateUTCLong = null;
            Boolean isSubscriber = null;
            Boolean isInFreeTrialPeriod = null;
            ArrayList<UserEntitlementPriceChangeConfirmationRequired> priceChangeConfirmationRequired = null;
            Boolean hasSubscribedAtLeastOnce = null;
            Long accountCreationDateUTCLong = null;
            Integer tripsEverLogged = null;
            Long freeTrialExtendedOnDateUTCLong = null;
            String entitlementChargeVendor = null;
            // The only field held as a primitive: it starts false, stays false when the key is
            // absent or null, and never blocks construction.
            boolean gracePeriodEligible = false;
            String entitlementChargeVendorChargeIdentifier = null;

            // Each key reads exactly one value; a repeated key overwrites the earlier one, and an
            // explicit null counts the same as a missing key for the required checks below.
            while (jsonReader2.hasNext()) {

                String name = jsonReader2.nextName();
                if (name == null)
                    jsonReader2.skipValue();
                else {
                    switch (name) {

                        case "EntitlementReasonHeading":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                entitlementReasonHeading = null;
                            } else {
                                entitlementReasonHeading = jsonReader2.nextString();
                            }
                            break;

                        case "IsEntitled":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                isEntitled = null;
                            } else {
                                isEntitled = jsonReader2.nextBoolean();
                            }
                            break;

                        case "HasSubscribedAtLeastOnce":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                hasSubscribedAtLeastOnce = null;
                            } else {
                                hasSubscribedAtLeastOnce = jsonReader2.nextBoolean();
                            }
                            break;

                        case "EntitlementChargeVendorChargeIdentifier":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                entitlementChargeVendorChargeIdentifier = null;
                            } else {
                                entitlementChargeVendorChargeIdentifier = jsonReader2.nextString();
                            }
                            break;

                        case "IsInFreeTrialPeriod":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                isInFreeTrialPeriod = null;
                            } else {
                                isInFreeTrialPeriod = jsonReader2.nextBoolean();
                            }
                            break;

                        case "IsEntitledExpiryDateUTCLong":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                entitledExpiryDateUTCLong = null;
                            } else {
                                // nextLong throws NumberFormatException for a value with a
                                // fraction such as 1.5, which aborts the whole read.
                                entitledExpiryDateUTCLong = jsonReader2.nextLong();
                            }
                            break;

                        case "EntitlementSkusPriceChangeRequired":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                priceChangeConfirmationRequired = null;
                            } else {
                                // A null token leaves the list null, while any array, even [],
                                // yields a list. Each element is handed to Gson's adapter for the
                                // element type, which must consume exactly one value per call or
                                // the loop falls out of step.
                                priceChangeConfirmationRequired = new ArrayList<>();
                                jsonReader2.beginArray();
                                while (jsonReader2.hasNext()) {
                                    TypeAdapter<UserEntitlementPriceChangeConfirmationRequired> adapter = this.gson.getAdapter(UserEntitlementPriceChangeConfirmationRequired.class);
                                    UserEntitlementPriceChangeConfirmationRequired changeRequired = adapter.read(jsonReader2);
                                    priceChangeConfirmationRequired.add(changeRequired);
                                }
                                jsonReader2.endArray();
                            }
                            break;

                        case "EntitlementReasonRelatedDateUTCLong":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                entitlementReasonRelatedDateUTCLong = null;
                            } else {
                                entitlementReasonRelatedDateUTCLong = jsonReader2.nextLong();
                            }
                            break;

                        case "IsNotEntitledBillingOrAccountProblem":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                isNotEntitledBillingOrAccountProblem = null;
                            } else {
                                isNotEntitledBillingOrAccountProblem = jsonReader2.nextBoolean();
                            }
                            break;

                        case "AccountCreationDateUTCLong":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                accountCreationDateUTCLong = null;
                            } else {
                                accountCreationDateUTCLong = jsonReader2.nextLong();
                            }
                            break;

                        case "IsSubscriber":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                isSubscriber = null;
                            } else {
                                isSubscriber = jsonReader2.nextBoolean();
                            }
                            break;

                        case "IsEntitlementChargedFor":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                isEntitlementChargedFor = null;
                            } else {
                                isEntitlementChargedFor = jsonReader2.nextBoolean();
                            }
                            break;

                        case "IsSyncingToCloud":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                isSyncingToCloud = null;
                            } else {
                                isSyncingToCloud = jsonReader2.nextBoolean();
                            }
                            break;

                        case "EntitlementReasonDescription":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                entitlementReasonDescription = null;
                            } else {
                                entitlementReasonDescription = jsonReader2.nextString();
                            }
                            break;

                        case "TripsEverLogged":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                tripsEverLogged = null;
                            } else {
                                // nextInt throws for a value outside int range or with a fraction.
                                tripsEverLogged = jsonReader2.nextInt();
                            }
                            break;

                        case "FreeTrialExtendedOnDateUTCLong":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                freeTrialExtendedOnDateUTCLong = null;
                            } else {
                                freeTrialExtendedOnDateUTCLong = jsonReader2.nextLong();
                            }
                            break;

                        case "EntitlementChargeVendor":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                                entitlementChargeVendor = null;
                            } else {
                                entitlementChargeVendor = jsonReader2.nextString();
                            }
                            break;

                        case "IsGracePeriodEligible":
                            if (jsonReader2.peek() == JsonToken.NULL) {
                                jsonReader2.nextNull();
                            } else {
                                // No assignment on null: the primitive keeps its false default.
                                gracePeriodEligible = jsonReader2.nextBoolean();
                            }
                            break;

                        default:
                            jsonReader2.skipValue();
                    }
                }
            }
            jsonReader2.endObject();

            // Every non-nullable field must be present.
            Exception exception = new Exception(this.emptyFieldsMessage);
            // Only these nine values gate construction; the expiry date, both reason texts, the
            // reason date, the price-change list, the trial-extension date and both vendor strings
            // may stay null. Checks run in this order, so {"IsEntitled":true} fails at the second
            // one, isEntitlementChargedFor.
            if (isEntitled == null) {
                throw exception;
            }
            if (isEntitlementChargedFor == null) {
                throw exception;
            }
            if (isSyncingToCloud == null) {
                throw exception;
            }
            if (isNotEntitledBillingOrAccountProblem == null) {
                throw exception;
            }
            if (isSubscriber == null) {
                throw exception;
            }
            if (isInFreeTrialPeriod == null) {
                throw exception;
            }
            if (hasSubscribedAtLeastOnce == null) {
                throw exception;
            }
            if (accountCreationDateUTCLong == null) {
                throw exception;
            }
            if (tripsEverLogged == null) {
                throw exception;
            }
            UserAuthEntitlementInfo entitlementInfo = new UserAuthEntitlementInfo(isEntitled, entitledExpiryDateUTCLong, isEntitlementChargedFor, entitlementReasonHeading,
                    entitlementReasonDescription, entitlementReasonRelatedDateUTCLong, isSyncingToCloud, isNotEntitledBillingOrAccountProblem,
                    priceChangeConfirmationRequired, isSubscriber, isInFreeTrialPeriod, hasSubscribedAtLeastOnce, accountCreationDateUTCLong,
                    freeTrialExtendedOnDateUTCLong, tripsEverLogged, entitlementChargeVendor, entitlementChargeVendorChargeIdentifier);
            // Set on the field after construction rather than passed to the constructor; it is
            // true only when the key carried true.
            entitlementInfo.isGracePeriodEligible = gracePeriodEligible;
            return entitlementInfo;
        } catch (Throwable thrown) {
            // Every failure, whether IO, a malformed token or a missing field, is rethrown as the
            // same object; nothing is logged or converted here.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * value must be non-null, since its getters are called at once. IsGracePeriodEligible is not
     * among the written keys, so an object written here and read back has that flag false.
     */
    public void writeEntitlementInfo(JsonWriter out, UserAuthEntitlementInfo value) throws IOException{

        out.beginObject();
        out.name("IsEntitled").value(value.isEntitled());
        out.name("IsEntitledExpiryDateUTCLong").value(value.getEntitledExpiryDateUTCLong());
        out.name("IsEntitlementChargedFor").value(value.isEntitlementChargedFor());
        out.name("EntitlementReasonHeading").value(value.getEntitlementReasonHeading());
        out.name("EntitlementReasonDescription").value(value.getEntitlementReasonDescription());
        out.name("EntitlementReasonRelatedDateUTCLong").value(value.getEntitlementReasonRelatedDateUTCLong());
        out.name("IsSyncingToCloud").value(value.isSyncingToCloud());
        out.name("IsNotEntitledBillingOrAccountProblem").value(value.isNotEntitledBillingOrAccountProblem());
        // The array is always opened and closed, so a null list is written as [] and comes back
        // from read as an empty list, not null.
        out.name("EntitlementSkusPriceChangeRequired").beginArray();
        Iterable<UserEntitlementPriceChangeConfirmationRequired> changesRequired = value.getPriceChangeConfirmationRequired();
        if (changesRequired != null) {
            // Elements go through the same Gson adapter that read uses, so their format stays the
            // same in both directions.
            for (UserEntitlementPriceChangeConfirmationRequired changeRequired : changesRequired) {
                TypeAdapter<UserEntitlementPriceChangeConfirmationRequired> adapter = this.gson.getAdapter(UserEntitlementPriceChangeConfirmationRequired.class);
                adapter.write(out, changeRequired);
            }
        }
        out.endArray();
        out.name("IsSubscriber").value(value.isSubscriber());
        out.name("IsInFreeTrialPeriod").value(value.isInFreeTrialPeriod());
        out.name("HasSubscribedAtLeastOnce").value(value.hasSubscribedAtLeastOnce());
        out.name("AccountCreationDateUTCLong").value(value.getAccountCreationDateUTCLong());
        out.name("FreeTrialExtendedOnDateUTCLong").value(value.getFreeTrialExtendedOnDateUTCLong());
        out.name("TripsEverLogged").value(value.getTripsEverLogged());
        out.name("EntitlementChargeVendor").value(value.getEntitlementChargeVendor());
        out.name("EntitlementChargeVendorChargeIdentifier").value(value.getEntitlementChargeVendorChargeIdentifier());
        out.endObject();

    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrowUnchecked(...) where
        // the compiler needs a throw.
        throw (T) thrown;
    }

}
