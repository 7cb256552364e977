package app.json.adapters;

import M3.p_2;

import U3.a_2;
import U3.b_2;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

import app.util2.j_2;

import za.co.elrebex.triplogbookandroid.models.UserEntitlementPriceChangeConfirmationRequired;

/**
 * Reads and writes a UserEntitlementPriceChangeConfirmationRequired. All five fields are required.
 */
public final class UserEntitlementPriceChangeConfirmationRequiredAdapter extends p_2 {
    public final String errorMessage = "Json UserEntitlementPriceChangeConfirmationRequired Empty Fields";

    @Override
    public void d(b_2 out, Object value) throws IOException {
        writeValue(out, (UserEntitlementPriceChangeConfirmationRequired) value);
    }

    @Override
    public UserEntitlementPriceChangeConfirmationRequired b(a_2 jsonReader) {
        try {
            j_2.k(jsonReader, "jsonReader");
            jsonReader.d();
            String productIdToCheck = null;
            String vendorToCheck = null;
            String vendorTransactionIdToCheck = null;
            Long lastAskedDateTimeUtc = null;
            Integer numberTimesAsked = null;
            while (jsonReader.L()) {
                String name = jsonReader.f0();
                if (name != null) {
                    switch (name) {
                        case "ProductIdForPriceChange":
                            // Unlike the authentication adapter, an explicit null is accepted here
                            // and stored as null. It then fails the checks after the loop, so null
                            // and absent end the same way.
                            if (jsonReader.J0() == JsonToken.NULL) { jsonReader.r0(); productIdToCheck = null; }
                            else productIdToCheck = jsonReader.w0();
                            break;
                        case "LastAskedDateTimeUTCLong":
                            if (jsonReader.J0() == JsonToken.NULL) { jsonReader.r0(); lastAskedDateTimeUtc = null; }
                            else lastAskedDateTimeUtc = jsonReader.c0();
                            break;
                        case "VendorTransactionIdentifier":
                            if (jsonReader.J0() == JsonToken.NULL) { jsonReader.r0(); vendorTransactionIdToCheck = null; }
                            else vendorTransactionIdToCheck = jsonReader.w0();
                            break;
                        case "NumberOfTimesAlreadyAsked":
                            if (jsonReader.J0() == JsonToken.NULL) { jsonReader.r0(); numberTimesAsked = null; }
                            else numberTimesAsked = jsonReader.a0();
                            break;
                        case "VendorForPriceChange":
                            if (jsonReader.J0() == JsonToken.NULL) { jsonReader.r0(); vendorToCheck = null; }
                            else vendorToCheck = jsonReader.w0();
                            break;
                        default:
                            jsonReader.e1();
                    }
                } else {
                    jsonReader.e1();
                }
            }
            jsonReader.q();
            // One shared Exception with one message covers all five fields. The caller cannot tell
            // which field was missing.
            Exception error = new Exception(this.errorMessage);
            if (productIdToCheck == null) throw error;
            String checkedProductId = productIdToCheck;
            if (vendorToCheck == null) throw error;
            String checkedVendor = vendorToCheck;
            if (vendorTransactionIdToCheck == null) throw error;
            String checkedVendorTransactionId = vendorTransactionIdToCheck;
            // Checked before unboxing, so a missing value raises this exception rather than a
            // NullPointerException. The same holds for numberTimesAsked.
            if (lastAskedDateTimeUtc == null) throw error;
            long checkedLastAskedDateTimeUtc = lastAskedDateTimeUtc;
            if (numberTimesAsked == null) throw error;
            return new UserEntitlementPriceChangeConfirmationRequired(checkedProductId, checkedVendor, checkedVendorTransactionId, checkedLastAskedDateTimeUtc, numberTimesAsked.intValue());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Key names and casing must match the cases in b, or written data will not parse back.
     */
    public void writeValue(b_2 jsonWriter, UserEntitlementPriceChangeConfirmationRequired userEntitlementPriceChangeConfirmationRequired) throws IOException {
        j_2.k(jsonWriter, "out");
        j_2.k(userEntitlementPriceChangeConfirmationRequired, "value");
        jsonWriter.k();
        jsonWriter.M("ProductIdForPriceChange").S0(userEntitlementPriceChangeConfirmationRequired.getProductIdForPriceChange());
        jsonWriter.M("VendorForPriceChange").S0(userEntitlementPriceChangeConfirmationRequired.getVendorForPriceChange());
        jsonWriter.M("VendorTransactionIdentifier").S0(userEntitlementPriceChangeConfirmationRequired.getVendorTransactionIdentifier());
        // The timestamp is written as a long and the count as an int. These are the types b
        // expects for these keys.
        jsonWriter.M("LastAskedDateTimeUTCLong").N0(userEntitlementPriceChangeConfirmationRequired.getLastAskedDateTimeUtcLong());
        jsonWriter.M("NumberOfTimesAlreadyAsked").Q0(userEntitlementPriceChangeConfirmationRequired.getNumberOfTimesAlreadyAsked());
        jsonWriter.q();
    }

    // Rethrows any exception, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
