/*
 * Builds the directions for leaving the vehicles list. They go to the FAQ detail graph, to the
 * default and secondary vehicle graphs with no arguments, and to the financial info add/edit graph
 * with a vehicle id and optional financial-year data. The companion returns these objects, and the
 * navigation library reads each one's action id and arguments Bundle. The financial info direction
 * is the only one holding arrays and nullable model values, and its getter writes them under fixed
 * keys even when they are null.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.FinancialYear
import za.co.elrebex.triplogbookandroid.models.FinancialYearGuidance
import za.co.elrebex.triplogbookandroid.models.ValidationCalculationFieldCustomRequirements
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier

class VehicleNavigationDirections private constructor() {
    data class ActionFragmentVehiclesToNavigationGraphFaqDetail(val passedInFAQItemIdentifier: EnumFAQItemIdentifier,
            val passedInTitle: String?) : NavDirections {
        override val actionId: Int = R.id.action_fragment_vehicles_to_navigation_graph_faq_detail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("passedInTitle", this.passedInTitle)
                if (Parcelable::class.java.isAssignableFrom(EnumFAQItemIdentifier::class.java)) {
                    result.putParcelable("passedInFAQItemIdentifier",
                            this.passedInFAQItemIdentifier as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EnumFAQItemIdentifier::class.java)) {
                    result.putSerializable("passedInFAQItemIdentifier",
                            this.passedInFAQItemIdentifier as Serializable)
                } else {
                    throw UnsupportedOperationException(EnumFAQItemIdentifier::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Because this data class has Array properties, the generated equals and hashCode compare
     * those arrays by reference. Two directions holding equal but separate arrays are therefore
     * not equal.
     */
    data class ActionFragmentVehiclesToNavigationGraphVehicleFinInfoAddEdit(val passedInVehicleId: String,
            val passedInLimitTabsToFinancialYears: Array<FinancialYear>?,
            val passedInSelectFinancialYear: FinancialYear?, val passedInGuidancePerFinancialYear:
            Array<FinancialYearGuidance>?, val passedInCalcFieldsExtReq: Array<ValidationCalculationFieldCustomRequirements>?) : NavDirections {
        override val actionId: Int = R.id.action_fragment_vehicles_to_navigation_graph_vehicle_fin_info_add_edit

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // passedInVehicleId is the only non-null value, and every other key is still
                // written when its value is null.
                result.putString("passedInVehicleId", this.passedInVehicleId)
                // putParcelableArray accepts these arrays directly, which requires FinancialYear
                // to be Parcelable. A null array is stored as a null value.
                result.putParcelableArray("passedInLimitTabsToFinancialYears",
                        this.passedInLimitTabsToFinancialYears)
                // FinancialYear is passed to putParcelable without a cast, so it is Parcelable and
                // this first branch is the one taken. A null selection becomes a null entry.
                if (Parcelable::class.java.isAssignableFrom(FinancialYear::class.java)) {
                    result.putParcelable("passedInSelectFinancialYear", this.passedInSelectFinancialYear)
                } else if (Serializable::class.java.isAssignableFrom(FinancialYear::class.java)) {
                    result.putSerializable("passedInSelectFinancialYear",
                            this.passedInSelectFinancialYear as Serializable?)
                } else {
                    throw UnsupportedOperationException(FinancialYear::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putParcelableArray("passedInGuidancePerFinancialYear",
                        this.passedInGuidancePerFinancialYear)
                // The Bundle always ends up with five keys. For example, a vehicle id with all
                // four optional values null still gives five keys, four of them holding null.
                result.putParcelableArray("passedInCalcFieldsExtReq", this.passedInCalcFieldsExtReq)
                return result
            }
    }

    companion object VehicleDirectionsFactory {
        fun faqDetail(passedInFAQItemIdentifier: EnumFAQItemIdentifier, passedInTitle: String?):
                NavDirections = ActionFragmentVehiclesToNavigationGraphFaqDetail(passedInFAQItemIdentifier, passedInTitle)

        fun vehicleDefault(): NavDirections =
                ActionOnlyNavDirections(R.id.action_fragment_vehicles_to_navigation_graph_vehicle_default)

        fun vehicleSecondary(): NavDirections =
                ActionOnlyNavDirections(R.id.action_fragment_vehicles_to_navigation_graph_vehicle_secondary)

        /**
         * Passes its five parameters in order to the data class. The nullable parameters have no
         * defaults, so callers must pass null explicitly when a value is absent.
         */
        fun vehicleFinInfo(passedInVehicleId: String, passedInLimitTabsToFinancialYears:
        Array<FinancialYear>?, passedInSelectFinancialYear: FinancialYear?,
                passedInGuidancePerFinancialYear: Array<FinancialYearGuidance>?,
                passedInCalcFieldsExtReq: Array<ValidationCalculationFieldCustomRequirements>?):
                NavDirections = ActionFragmentVehiclesToNavigationGraphVehicleFinInfoAddEdit(passedInVehicleId,
                passedInLimitTabsToFinancialYears, passedInSelectFinancialYear,
                passedInGuidancePerFinancialYear, passedInCalcFieldsExtReq)
    }
}
