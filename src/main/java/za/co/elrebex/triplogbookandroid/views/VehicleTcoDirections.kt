/*
 * Describes the two moves out of the vehicle cost screen: to adding or editing a vehicle's
 * financial information per financial year, and to the RPDU editor for one year. Each companion
 * factory wraps its values in a data class. That class's actionId picks the navigation action, and
 * its arguments getter packs the values into a new Bundle on each read. The two longer-named
 * factories take the cost screen's own parameter names and order and forward to the short ones,
 * reordering as they go. The RPDU forwarder throws NullPointerException when the selected year is
 * null. The typealias lets that screen call this class FragmentVehicleTCODirections.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.FinancialYearGuidance
import za.co.elrebex.triplogbookandroid.models.RPDUControlOptions
import za.co.elrebex.triplogbookandroid.models.ValidationCalculationFieldCustomRequirements

abstract class VehicleTcoDirections private constructor() {
    companion object {
        /**
         * Only the vehicle id is required; all three arrays and the selected year may be null.
         */
        fun actionToVehicleFinInfoAddEdit(
            passedInVehicleId: String,
            limitTabsToFinancialYears: Array<FinancialYear>?,
            selectFinancialYear: FinancialYear?,
            guidancePerFinancialYear: Array<FinancialYearGuidance>?,
            calcFieldsExtReq: Array<ValidationCalculationFieldCustomRequirements>?
        ): NavDirections = ActionToVehicleFinInfoAddEdit(passedInVehicleId, limitTabsToFinancialYears,
            selectFinancialYear, guidancePerFinancialYear, calcFieldsExtReq)

        /**
         * The vehicle id, name, country key and year are non-null; only the control options may be
         * null.
         */
        fun actionToVehicleRpdu(
            passedInVehicleId: String,
            passedInVehicleName: String,
            passedInCountryKey: String,
            passedInFinancialYear: FinancialYear,
            passedInRPDUControlOptions: RPDUControlOptions?
        ): NavDirections = ActionToVehicleRpdu(passedInVehicleId, passedInVehicleName, passedInCountryKey, passedInFinancialYear,
            passedInRPDUControlOptions)

        /** The vehicle cost screen's name for actionToVehicleRpdu: the year to edit is required. */
        fun actionFragmentVehicleTCOToFragmentRPDUAddEdit(
            vehicleId: String,
            vehicleDescription: String,
            vehicleReporting: String,
            selectedFinancialYear: FinancialYear?,
            rpdUControlOptions: RPDUControlOptions?
        ): NavDirections = actionToVehicleRpdu(vehicleId, vehicleDescription, vehicleReporting, selectedFinancialYear!!, rpdUControlOptions)

        /**
         * The vehicle cost screen's name for actionToVehicleFinInfoAddEdit: the financial years
         * with their guidance, opened at the selected year.
         */
        fun actionFragmentVehicleTCOToFragmentFinancialYearsGuidance(
            vehicleId: String,
            selectedFinancialYear: FinancialYear?,
            financialYears: Array<FinancialYear>?,
            guidanceList: Array<FinancialYearGuidance>?,
            selectedGuidance: Array<ValidationCalculationFieldCustomRequirements>?
        ): NavDirections = actionToVehicleFinInfoAddEdit(vehicleId, financialYears, selectedFinancialYear, guidanceList, selectedGuidance)
    }

    /**
     * As a data class with array properties, equals and hashCode compare the arrays by reference.
     */
    data class ActionToVehicleFinInfoAddEdit(
        val vehicleId: String,
        val limitTabsToFinancialYears: Array<FinancialYear>?,
        val selectFinancialYear: FinancialYear?,
        val guidancePerFinancialYear: Array<FinancialYearGuidance>?,
        val calcFieldsExtReq: Array<ValidationCalculationFieldCustomRequirements>?
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_vehicleFinInfoAddEdit

        /**
         * Writes exactly the five keys that VehicleFinancialInfoAddEditArgs.fromBundle requires,
         * so the two must change together.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("passedInVehicleId", vehicleId)
                // putParcelableArray takes arrays of Parcelable, so FinancialYear must be
                // Parcelable, and the first branch below is taken on each call. A null array is
                // stored as a null entry, which fromBundle turns back into null.
                putParcelableArray("passedInLimitTabsToFinancialYears", limitTabsToFinancialYears)
                if (Parcelable::class.java.isAssignableFrom(FinancialYear::class.java)) {
                    // The nullable cast lets a null selected year be stored under the key, which
                    // fromBundle still requires to be present.
                    putParcelable("passedInSelectFinancialYear", selectFinancialYear as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FinancialYear::class.java)) {
                    putSerializable("passedInSelectFinancialYear", selectFinancialYear as Serializable?)
                } else {
                    throw UnsupportedOperationException(FinancialYear::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                putParcelableArray("passedInGuidancePerFinancialYear", guidancePerFinancialYear)
                putParcelableArray("passedInCalcFieldsExtReq", calcFieldsExtReq)
            }

        /**
         * contentToString lists array elements, or null for an absent array.
         */
        override fun toString(): String =
            "ActionFragmentVehicleTCOToNavigationGraphVehicleFinInfoAddEdit(passedInVehicleId=$vehicleId" +
                    ", passedInLimitTabsToFinancialYears=${limitTabsToFinancialYears.contentToString()}" +
                    ", passedInSelectFinancialYear=$selectFinancialYear" +
                    ", passedInGuidancePerFinancialYear=${guidancePerFinancialYear.contentToString()}" +
                    ", passedInCalcFieldsExtReq=${calcFieldsExtReq.contentToString()})"
    }

    /**
     * Unlike the financial action, the year here is non-null and only the control options may be
     * null.
     */
    data class ActionToVehicleRpdu(
        val vehicleId: String,
        val vehicleName: String,
        val countryKey: String,
        val financialYear: FinancialYear,
        val rpduControlOptions: RPDUControlOptions?
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_vehicleRpdu

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("passedInVehicleId", vehicleId)
                putString("passedInVehicleName", vehicleName)
                putString("passedInCountryKey", countryKey)
                // Uses the same class-based branch choice as above. The year is cast to a non-null
                // type because its property cannot hold null.
                if (Parcelable::class.java.isAssignableFrom(FinancialYear::class.java)) {
                    putParcelable("passedInFinancialYear", financialYear as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FinancialYear::class.java)) {
                    putSerializable("passedInFinancialYear", financialYear as Serializable)
                } else {
                    throw UnsupportedOperationException(FinancialYear::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The control options are cast to a nullable type, so a null value is stored
                // rather than throwing.
                if (Parcelable::class.java.isAssignableFrom(RPDUControlOptions::class.java)) {
                    putParcelable("passedInRPDUControlOptions", rpduControlOptions as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RPDUControlOptions::class.java)) {
                    putSerializable("passedInRPDUControlOptions", rpduControlOptions as Serializable?)
                } else {
                    throw UnsupportedOperationException(RPDUControlOptions::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        /**
         * Prints all five values, with the year and options shown through their own toString.
         */
        override fun toString(): String =
            "ActionFragmentVehicleTCOToNavigationGraphVehicleRpdu(passedInVehicleId=$vehicleId" +
                    ", passedInVehicleName=$vehicleName, passedInCountryKey=$countryKey" +
                    ", passedInFinancialYear=$financialYear, passedInRPDUControlOptions=$rpduControlOptions)"
    }
}

/** The vehicle cost screen names its directions FragmentVehicleTCODirections. */
typealias FragmentVehicleTCODirections = VehicleTcoDirections
