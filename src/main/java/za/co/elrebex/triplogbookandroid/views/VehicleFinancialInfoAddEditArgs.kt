/*
 * Reads the vehicle financial information screen's arguments back out of a navigation Bundle and
 * holds them as typed values. fromBundle expects the five keys that
 * VehicleTcoDirections.ActionToVehicleFinInfoAddEdit writes. Every key must be present, but only
 * the vehicle id must be non-null, so a key stored with a null value yields a null property.
 * Arrays come back as new arrays of the model types, cast element by element from the stored
 * Parcelable arrays, and the screen reads them through the renaming getters.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.FinancialYearGuidance
import za.co.elrebex.triplogbookandroid.models.ValidationCalculationFieldCustomRequirements

/**
 * Because this is a data class with array properties, equals and hashCode compare those arrays by
 * reference, not by content.
 */
data class VehicleFinancialInfoAddEditArgs(
    val vehicleId: String,
    val limitTabsToFinancialYears: Array<FinancialYear>?,
    val selectFinancialYear: FinancialYear?,
    val guidancePerFinancialYear: Array<FinancialYearGuidance>?,
    val calcFieldsExtReq: Array<ValidationCalculationFieldCustomRequirements>?
) {
    /** The names the financial information screen reads these by. */
    val financialYears: Array<FinancialYear>? get() = limitTabsToFinancialYears
    /**
     * These getters only rename; they return the same objects held in the constructor properties.
     */
    val selectedFinancialYear: FinancialYear? get() = selectFinancialYear
    val guidance: Array<FinancialYearGuidance>? get() = guidancePerFinancialYear
    val customRequirements: Array<ValidationCalculationFieldCustomRequirements>? get() = calcFieldsExtReq

    /**
     * contentToString prints the arrays' elements, or "null" for a null array, instead of the
     * array's identity.
     */
    override fun toString(): String =
        "FragmentVehicleFinancialInfoAddEditArgs(passedInVehicleId=$vehicleId" +
                ", passedInLimitTabsToFinancialYears=${limitTabsToFinancialYears.contentToString()}" +
                ", passedInSelectFinancialYear=$selectFinancialYear" +
                ", passedInGuidancePerFinancialYear=${guidancePerFinancialYear.contentToString()}" +
                ", passedInCalcFieldsExtReq=${calcFieldsExtReq.contentToString()})"

    companion object {
        fun fromBundle(bundle: Bundle): VehicleFinancialInfoAddEditArgs {
            // Setting the class loader lets the Bundle rebuild the app's own Parcelable model
            // classes when the arrays and the year are read below.
            bundle.setClassLoader(VehicleFinancialInfoAddEditArgs::class.java.classLoader)
            val vehicleId: String
            val limitTabsToFinancialYears: Array<FinancialYear>?
            val selectFinancialYear: FinancialYear?
            val guidancePerFinancialYear: Array<FinancialYearGuidance>?
            val calcFieldsExtReq: Array<ValidationCalculationFieldCustomRequirements>?
            if (bundle.containsKey("passedInVehicleId")) {
                // A present key with a null value is rejected here, unlike the other four
                // arguments, which accept null.
                vehicleId = bundle.getString("passedInVehicleId") ?: throw IllegalArgumentException("Argument \"passedInVehicleId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"passedInVehicleId\" is missing and does not have an android:defaultValue")
            }

            if (bundle.containsKey("passedInLimitTabsToFinancialYears")) {
                // A stored null array gives null, and any element that is not a FinancialYear
                // throws ClassCastException from the cast.
                limitTabsToFinancialYears = bundle.getParcelableArray("passedInLimitTabsToFinancialYears")
                    ?.map { it as FinancialYear }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"passedInLimitTabsToFinancialYears\" is missing and does not have an android:defaultValue")
            }

            if (bundle.containsKey("passedInSelectFinancialYear")) {
                // This tests the class, not the bundle, so it throws for every bundle or for none.
                if (!Parcelable::class.java.isAssignableFrom(FinancialYear::class.java) && !Serializable::class.java.isAssignableFrom(FinancialYear::class.java)) {
                    throw UnsupportedOperationException(FinancialYear::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The writer stores the year with putParcelable or putSerializable. The untyped
                // get plus cast reads either form, and a stored null becomes null.
                selectFinancialYear = bundle.get("passedInSelectFinancialYear") as FinancialYear?
            } else {
                throw IllegalArgumentException("Required argument \"passedInSelectFinancialYear\" is missing and does not have an android:defaultValue")
            }

            if (bundle.containsKey("passedInGuidancePerFinancialYear")) {
                guidancePerFinancialYear = bundle.getParcelableArray("passedInGuidancePerFinancialYear")
                    ?.map { it as FinancialYearGuidance }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"passedInGuidancePerFinancialYear\" is missing and does not have an android:defaultValue")
            }

            if (bundle.containsKey("passedInCalcFieldsExtReq")) {
                calcFieldsExtReq = bundle.getParcelableArray("passedInCalcFieldsExtReq")
                    ?.map { it as ValidationCalculationFieldCustomRequirements }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"passedInCalcFieldsExtReq\" is missing and does not have an android:defaultValue")
            }

            return VehicleFinancialInfoAddEditArgs(vehicleId, limitTabsToFinancialYears, selectFinancialYear,
                guidancePerFinancialYear, calcFieldsExtReq)
        }
    }
}
