/*
 * Collects the five arguments of the vehicle RPDU screen: vehicle id, vehicle name, country key,
 * financial year and control options. Companion.fromBundle reads them in that fixed order through
 * nested checks, so the first missing key or null value decides which IllegalArgumentException is
 * thrown. The first four must be non-null, enforced both there and in the constructor. The control
 * options key must exist but may hold null. The static fromBundle at the end forwards to the
 * shared Companion, and equality, hash and text cover all five fields.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.models.FinancialYear;
import za.co.elrebex.triplogbookandroid.models.RPDUControlOptions;

public final class VehicleRPDUFragmentArgs {
    public static final Companion Companion = new Companion(null);
    public final String passedInCountryKey;
    public final FinancialYear passedInFinancialYear;
    /**
     * The only nullable field: its key is required but its value is not checked, and the
     * constructor skips it.
     */
    public final RPDUControlOptions passedInRPDUControlOptions;
    public final String passedInVehicleId;
    public final String passedInVehicleName;

    /**
     * The parameter order differs from the field declaration order, so callers pass id, name,
     * country key, year and then options.
     */
    public VehicleRPDUFragmentArgs(String passedInVehicleId, String passedInVehicleName, String passedInCountryKey, FinancialYear passedInFinancialYear, RPDUControlOptions passedInRPDUControlOptions) {
        Intrinsics.checkNotNullParameter(passedInVehicleId, "passedInVehicleId");
        Intrinsics.checkNotNullParameter(passedInVehicleName, "passedInVehicleName");
        Intrinsics.checkNotNullParameter(passedInCountryKey, "passedInCountryKey");
        Intrinsics.checkNotNullParameter(passedInFinancialYear, "passedInFinancialYear");
        this.passedInVehicleId = passedInVehicleId;
        this.passedInVehicleName = passedInVehicleName;
        this.passedInCountryKey = passedInCountryKey;
        this.passedInFinancialYear = passedInFinancialYear;
        this.passedInRPDUControlOptions = passedInRPDUControlOptions;
    }

    public final String getPassedInCountryKey() {
        return this.passedInCountryKey;
    }

    public final FinancialYear getPassedInFinancialYear() {
        return this.passedInFinancialYear;
    }

    public final RPDUControlOptions getPassedInRPDUControlOptions() {
        return this.passedInRPDUControlOptions;
    }

    public final String getPassedInVehicleId() {
        return this.passedInVehicleId;
    }

    public final String getPassedInVehicleName() {
        return this.passedInVehicleName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VehicleRPDUFragmentArgs)) {
            return false;
        }
        // Fields are compared in constructor order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.passedInVehicleId, ((VehicleRPDUFragmentArgs) obj).passedInVehicleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passedInVehicleName, ((VehicleRPDUFragmentArgs) obj).passedInVehicleName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passedInCountryKey, ((VehicleRPDUFragmentArgs) obj).passedInCountryKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passedInFinancialYear, ((VehicleRPDUFragmentArgs) obj).passedInFinancialYear)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passedInRPDUControlOptions, ((VehicleRPDUFragmentArgs) obj).passedInRPDUControlOptions)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each field is folded in as h * 31 + next. If the four non-null parts hashed to 1, 2, 3
        // and 4, this line gives ((1*31+2)*31+3)*31+4 = 31810. With null options the return is
        // 31810 * 31 = 986110. Larger values simply wrap on int overflow.
        int result = (((((this.passedInVehicleId.hashCode() * 31) + this.passedInVehicleName.hashCode()) * 31) + this.passedInCountryKey.hashCode()) * 31) + this.passedInFinancialYear.hashCode();
        RPDUControlOptions rPDUControlOptions = this.passedInRPDUControlOptions;
        return (result * 31) + (rPDUControlOptions == null ? 0 : rPDUControlOptions.hashCode());
    }

    public String toString() {
        // The text begins with FragmentVehicleRPDUArgs rather than the class name.
        return "FragmentVehicleRPDUArgs(passedInVehicleId=" + this.passedInVehicleId + ", passedInVehicleName=" + this.passedInVehicleName + ", passedInCountryKey=" + this.passedInCountryKey + ", passedInFinancialYear=" + this.passedInFinancialYear + ", passedInRPDUControlOptions=" + this.passedInRPDUControlOptions + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public final VehicleRPDUFragmentArgs fromBundle(Bundle bundle) {
            RPDUControlOptions passedInRPDUControlOptions;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before reading so the FinancialYear and RPDUControlOptions values can be rebuilt
            // with the app's classes when the Bundle unparcels.
            bundle.setClassLoader(VehicleRPDUFragmentArgs.class.getClassLoader());
            String passedInVehicleId;
            // Each required string gets the same two tests. An absent key throws the "missing"
            // message at its matching else far below, and a present key holding null throws the
            // "non-null" message just after its block. For example, a Bundle whose id is null and
            // which has no name fails on the id and never reaches the name.
            if (bundle.containsKey("passedInVehicleId")) {
                passedInVehicleId = bundle.getString("passedInVehicleId");
                if (passedInVehicleId != null) {
                    String passedInVehicleName;
                    if (bundle.containsKey("passedInVehicleName")) {
                        passedInVehicleName = bundle.getString("passedInVehicleName");
                        if (passedInVehicleName != null) {
                            String passedInCountryKey;
                            if (bundle.containsKey("passedInCountryKey")) {
                                passedInCountryKey = bundle.getString("passedInCountryKey");
                                if (passedInCountryKey != null) {
                                    FinancialYear passedInFinancialYear;
                                    if (bundle.containsKey("passedInFinancialYear")) {
                                        // The type test depends only on the class. If
                                        // FinancialYear implements neither interface, every call
                                        // fails here once the three strings have passed.
                                        if (Parcelable.class.isAssignableFrom(FinancialYear.class) || Serializable.class.isAssignableFrom(FinancialYear.class)) {
                                            passedInFinancialYear = (FinancialYear) bundle.get("passedInFinancialYear");
                                            if (passedInFinancialYear == null) {
                                                throw new IllegalArgumentException("Argument \"passedInFinancialYear\" is marked as non-null but was passed a null value.");
                                            }
                                        } else {
                                            throw new UnsupportedOperationException(FinancialYear.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                                        }
                                    } else {
                                        throw new IllegalArgumentException("Required argument \"passedInFinancialYear\" is missing and does not have an android:defaultValue");
                                    }
                                    // Unlike the four values above, a null value here is kept,
                                    // giving an object whose options are null.
                                    if (bundle.containsKey("passedInRPDUControlOptions")) {
                                        if (Parcelable.class.isAssignableFrom(RPDUControlOptions.class) || Serializable.class.isAssignableFrom(RPDUControlOptions.class)) {
                                            passedInRPDUControlOptions = (RPDUControlOptions) bundle.get("passedInRPDUControlOptions");
                                        } else {
                                            throw new UnsupportedOperationException(RPDUControlOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                                        }
                                    } else {
                                        throw new IllegalArgumentException("Required argument \"passedInRPDUControlOptions\" is missing and does not have an android:defaultValue");
                                    }
                                    // Reached only when all five keys are present and the first
                                    // four values are non-null, so the constructor's own checks
                                    // then cannot fail.
                                    return new VehicleRPDUFragmentArgs(passedInVehicleId, passedInVehicleName, passedInCountryKey, passedInFinancialYear, passedInRPDUControlOptions);
                                }
                                throw new IllegalArgumentException("Argument \"passedInCountryKey\" is marked as non-null but was passed a null value.");
                            }
                            throw new IllegalArgumentException("Required argument \"passedInCountryKey\" is missing and does not have an android:defaultValue");
                        }
                        throw new IllegalArgumentException("Argument \"passedInVehicleName\" is marked as non-null but was passed a null value.");
                    }
                    throw new IllegalArgumentException("Required argument \"passedInVehicleName\" is missing and does not have an android:defaultValue");
                }
                throw new IllegalArgumentException("Argument \"passedInVehicleId\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"passedInVehicleId\" is missing and does not have an android:defaultValue");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /** The arguments the rate screen was opened with (the generated args' static form). */
    public static VehicleRPDUFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }
}
