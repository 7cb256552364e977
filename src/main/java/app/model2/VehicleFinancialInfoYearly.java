/*
 * Holds one vehicle's financial properties for one financial year and country in two forms: a list
 * of property entries and a string encoding of that list. The nested factory, reached through the
 * static field, builds instances either from the string, which it parses into the list, or from a
 * non-empty list, which it encodes into the string. The fields are public and mutable, and after
 * the list is edited, updatePropertyDataString re-encodes it so that the string matches again.
 * Equality and hashing cover both forms.
 */
package app.model2;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants;

public final class VehicleFinancialInfoYearly {
    /**
     * A single shared factory, created through the marker constructor, which just delegates to the
     * no-argument constructor.
     */
    public static final VehicleFinancialInfoYearlyFactory factory = new VehicleFinancialInfoYearlyFactory(null);

    @NotNull
    public String vehicleId;
    @NotNull
    public String financialCountryKey;
    @NotNull
    public String financialYearId;
    /**
     * A double used to order years; equals compares it with Double.compare.
     */
    public double financialYearSortOrder;
    @NotNull
    public String financialPropertyDataString;
    /**
     * A raw ArrayList; the constructor stores the caller's list itself, so edits the caller makes
     * to it show through this object.
     */
    @NotNull
    public ArrayList financialPropertyData;

    /**
     * The constructor checks for nulls but not that the string and the list describe the same
     * properties; the factory methods derive one form from the other.
     */
    public VehicleFinancialInfoYearly(
            @NotNull String vehicleId,
            @NotNull String financialCountryKey,
            @NotNull String financialYearId,
            double financialYearSortOrder,
            @NotNull String financialPropertyDataString,
            @NotNull ArrayList financialPropertyData) {
        Intrinsics.checkNotNullParameter(vehicleId, "vehicleId");
        Intrinsics.checkNotNullParameter(financialCountryKey, "financialCountryKey");
        Intrinsics.checkNotNullParameter(financialYearId, "financialYearId");
        Intrinsics.checkNotNullParameter(financialPropertyDataString, "financialPropertyDataString");
        Intrinsics.checkNotNullParameter(financialPropertyData, "financialPropertyData");
        this.vehicleId = vehicleId;
        this.financialCountryKey = financialCountryKey;
        this.financialYearId = financialYearId;
        this.financialYearSortOrder = financialYearSortOrder;
        this.financialPropertyDataString = financialPropertyDataString;
        this.financialPropertyData = financialPropertyData;
    }

    @NotNull
    public final String getFinancialCountryKey() {
        return financialCountryKey;
    }

    @NotNull
    public final ArrayList getFinancialPropertyData() {
        return financialPropertyData;
    }

    @NotNull
    public final String getFinancialPropertyDataString() {
        return financialPropertyDataString;
    }

    @NotNull
    public final String getFinancialYearId() {
        return financialYearId;
    }

    public final double getFinancialYearSortOrder() {
        return financialYearSortOrder;
    }

    @NotNull
    public final String getVehicleId() {
        return vehicleId;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VehicleFinancialInfoYearly)) {
            return false;
        }
        var vehicleFinancialInfoYearly = (VehicleFinancialInfoYearly) obj;
        if (!Intrinsics.areEqual(this.vehicleId, vehicleFinancialInfoYearly.vehicleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.financialCountryKey, vehicleFinancialInfoYearly.financialCountryKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.financialYearId, vehicleFinancialInfoYearly.financialYearId)) {
            return false;
        }
        if (Double.compare(this.financialYearSortOrder, vehicleFinancialInfoYearly.financialYearSortOrder) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.financialPropertyDataString, vehicleFinancialInfoYearly.financialPropertyDataString)) {
            return false;
        }
        // Both the string and the list are compared, so two objects whose lists match but one of
        // whose strings is stale are unequal.
        return Intrinsics.areEqual(this.financialPropertyData, vehicleFinancialInfoYearly.financialPropertyData);
    }

    /**
     * Re-encodes the current list into the string. If encodeFinancialProperties returns null, the
     * old string is kept, so the two forms can disagree until a later call succeeds.
     */
    public final void updatePropertyDataString() {
        CalculationConstants calculationConstants = CalculationConstants.INSTANCE;
        var encodedJsonValue = calculationConstants.encodeFinancialProperties(this.financialPropertyData);
        if (encodedJsonValue != null) {
            this.financialPropertyDataString = encodedJsonValue;
        }
    }

    public int hashCode() {
        // All six fields feed the hash in field order, each added after the running value is
        // multiplied by 31; since the fields can be reassigned, an instance must not change while
        // it is held in a hash collection.
        return (((((((((this.vehicleId.hashCode() * 31) + this.financialCountryKey.hashCode()) * 31) + this.financialYearId.hashCode()) * 31) + Double.hashCode(this.financialYearSortOrder)) * 31) + this.financialPropertyDataString.hashCode()) * 31) + this.financialPropertyData.hashCode();
    }

    @NotNull
    public String toString() {
        return "VehicleFinancialInfoYearly(vehicleId=" + this.vehicleId + ", financialCountryKey=" + this.financialCountryKey + ", financialYearId=" + this.financialYearId + ", financialYearSortOrder=" + this.financialYearSortOrder + ", financialPropertyDataString=" + this.financialPropertyDataString + ", financialPropertyData=" + this.financialPropertyData + ")";
    }

    public static final class VehicleFinancialInfoYearlyFactory {
        public VehicleFinancialInfoYearlyFactory() {
        }

        public VehicleFinancialInfoYearlyFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final VehicleFinancialInfoYearly create(
                @NotNull String parVehicleId,
                @NotNull String parFinancialCountryKey,
                @NotNull String parFinancialYearId,
                double financialYearSortOrder,
                @NotNull String parFinancialPropertyDataString) {
            Intrinsics.checkNotNullParameter(parVehicleId, "parVehicleId");
            Intrinsics.checkNotNullParameter(parFinancialCountryKey, "parFinancialCountryKey");
            Intrinsics.checkNotNullParameter(parFinancialYearId, "parFinancialYearId");
            Intrinsics.checkNotNullParameter(parFinancialPropertyDataString, "parFinancialPropertyDataString");

            CalculationConstants calculationConstants = CalculationConstants.INSTANCE;
            // parseFinancialProperties builds the list from the string alone, and the string
            // itself is stored unchanged rather than re-encoded from that list.
            var parForcedValidFinancialProperties = calculationConstants.parseFinancialProperties(parFinancialPropertyDataString);

            return new VehicleFinancialInfoYearly(
                    parVehicleId,
                    parFinancialCountryKey,
                    parFinancialYearId,
                    financialYearSortOrder,
                    parFinancialPropertyDataString,
                    parForcedValidFinancialProperties
            );
        }

        @NotNull
        public final VehicleFinancialInfoYearly createValidated(
                @NotNull String parVehicleId,
                @NotNull String parFinancialCountryKey,
                @NotNull String parFinancialYearId,
                double financialYearSortOrder,
                @NotNull ArrayList parFinancialProperties) {
            // Everything runs inside the try, the null checks included, so anything thrown,
            // including the checked Exceptions below, leaves through sneakyThrow unchanged.
            try {
                Intrinsics.checkNotNullParameter(parVehicleId, "parVehicleId");
                Intrinsics.checkNotNullParameter(parFinancialCountryKey, "parFinancialCountryKey");
                Intrinsics.checkNotNullParameter(parFinancialYearId, "parFinancialYearId");
                Intrinsics.checkNotNullParameter(parFinancialProperties, "parFinancialProperties");
                // An empty list is refused before encoding, so createValidated never returns an
                // object that starts with no properties.
                if (parFinancialProperties.isEmpty())
                    throw new Exception("Property array cannot be empty");

                CalculationConstants calculationConstants = CalculationConstants.INSTANCE;
                var parFinancialPropertyDataString = calculationConstants.encodeFinancialProperties(parFinancialProperties);
                // A null from the encoder also ends construction with an Exception, so the stored
                // string is the encoding of exactly the list passed in.
                if (parFinancialPropertyDataString == null)
                    throw new Exception("Property array Encoding Returned nil");

                return new VehicleFinancialInfoYearly(
                        parVehicleId,
                        parFinancialCountryKey,
                        parFinancialYearId,
                        financialYearSortOrder,
                        parFinancialPropertyDataString,
                        parFinancialProperties
                );
            } catch (Throwable th) {
                // The original throwable reaches the caller unwrapped, even though the method
                // signature declares no checked exception.
                throw sneakyThrow(th);
            }
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
