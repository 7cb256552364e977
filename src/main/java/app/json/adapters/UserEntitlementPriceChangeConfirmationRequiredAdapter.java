/*
 * Maps UserEntitlementPriceChangeConfirmationRequired to a JSON object with five keys and back
 * again, using Gson streaming. read accepts explicit nulls and absent keys alike while parsing,
 * storing null for either. Only after the whole object is consumed does it require all five
 * values. The timestamp is read as a long and the count as an int. write casts its argument and
 * passes it to writeValue.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.models.UserEntitlementPriceChangeConfirmationRequired;

public final class UserEntitlementPriceChangeConfirmationRequiredAdapter extends TypeAdapter {
    public final String errorMessage = "Json UserEntitlementPriceChangeConfirmationRequired Empty Fields";

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        writeValue(out, (UserEntitlementPriceChangeConfirmationRequired) value);
    }

    @Override
    public UserEntitlementPriceChangeConfirmationRequired read(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "jsonReader");
            jsonReader.beginObject();
            String productIdToCheck = null;
            String vendorToCheck = null;
            String vendorTransactionIdToCheck = null;
            Long lastAskedDateTimeUtc = null;
            Integer numberTimesAsked = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (name != null) {
                    // Keys match case-sensitively, so "productIdForPriceChange" falls to the
                    // default branch and is skipped.
                    switch (name) {
                        case "ProductIdForPriceChange":
                            // nextNull consumes the null token so the reader moves on to the next
                            // key. Setting null also replaces an earlier value:
                            // {"ProductIdForPriceChange":"p","ProductIdForPriceChange":null} ends
                            // with null and then fails the check.
                            if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); productIdToCheck = null; }
                            else productIdToCheck = jsonReader.nextString();
                            break;
                        case "LastAskedDateTimeUTCLong":
                            // nextLong also parses a numeric string, but throws
                            // NumberFormatException for a value that a long cannot hold exactly,
                            // such as 1.5.
                            if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); lastAskedDateTimeUtc = null; }
                            else lastAskedDateTimeUtc = jsonReader.nextLong();
                            break;
                        case "VendorTransactionIdentifier":
                            if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); vendorTransactionIdToCheck = null; }
                            else vendorTransactionIdToCheck = jsonReader.nextString();
                            break;
                        case "NumberOfTimesAlreadyAsked":
                            // nextInt throws NumberFormatException for a value outside the int
                            // range or one that is not a whole number.
                            if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); numberTimesAsked = null; }
                            else numberTimesAsked = jsonReader.nextInt();
                            break;
                        case "VendorForPriceChange":
                            if (jsonReader.peek() == JsonToken.NULL) { jsonReader.nextNull(); vendorToCheck = null; }
                            else vendorToCheck = jsonReader.nextString();
                            break;
                        default:
                            // Unknown keys are skipped with their values, so added fields do not
                            // break parsing.
                            jsonReader.skipValue();
                    }
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // The checks run in field order, and the first missing value throws this one
            // Exception. Its message does not say which key was missing.
            Exception error = new Exception(this.errorMessage);
            if (productIdToCheck == null) throw error;
            String checkedProductId = productIdToCheck;
            if (vendorToCheck == null) throw error;
            String checkedVendor = vendorToCheck;
            if (vendorTransactionIdToCheck == null) throw error;
            String checkedVendorTransactionId = vendorTransactionIdToCheck;
            if (lastAskedDateTimeUtc == null) throw error;
            // Unboxing happens only after the null check, so a missing timestamp gives the
            // Exception rather than a NullPointerException.
            long checkedLastAskedDateTimeUtc = lastAskedDateTimeUtc;
            if (numberTimesAsked == null) throw error;
            return new UserEntitlementPriceChangeConfirmationRequired(checkedProductId, checkedVendor, checkedVendorTransactionId, checkedLastAskedDateTimeUtc, numberTimesAsked.intValue());
        } catch (Throwable thrown) {
            // The caught throwable is rethrown as the same object, so a NumberFormatException or
            // IOException reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Key names and casing must match the cases in read, or written data will not parse back.
     */
    public void writeValue(JsonWriter jsonWriter, UserEntitlementPriceChangeConfirmationRequired userEntitlementPriceChangeConfirmationRequired) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "out");
        Intrinsics.checkNotNullParameter(userEntitlementPriceChangeConfirmationRequired, "value");
        jsonWriter.beginObject();
        // A null getter result is written as JSON null, which read accepts while parsing but then
        // rejects in its checks.
        jsonWriter.name("ProductIdForPriceChange").value(userEntitlementPriceChangeConfirmationRequired.getProductIdForPriceChange());
        jsonWriter.name("VendorForPriceChange").value(userEntitlementPriceChangeConfirmationRequired.getVendorForPriceChange());
        jsonWriter.name("VendorTransactionIdentifier").value(userEntitlementPriceChangeConfirmationRequired.getVendorTransactionIdentifier());
        // The timestamp is written as a long and the count as an int. These are the types read
        // expects for these keys.
        jsonWriter.name("LastAskedDateTimeUTCLong").value(userEntitlementPriceChangeConfirmationRequired.getLastAskedDateTimeUtcLong());
        jsonWriter.name("NumberOfTimesAlreadyAsked").value(userEntitlementPriceChangeConfirmationRequired.getNumberOfTimesAlreadyAsked());
        jsonWriter.endObject();
    }

    // Rethrows any exception, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so a checked exception leaves without a throws
        // clause, and the method never returns normally.
        throw (T) thrown;
    }
}
