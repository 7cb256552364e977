/*
 * Lists the navigation actions leading out of the trip logs screen as NavDirections objects. Each
 * pairs an action id from R.id with a Bundle of arguments that a NavController reads when
 * navigating. Five actions carry no arguments and go through ActionOnlyNavDirections. Three carry
 * data and use nested data classes: a search filter with a vehicle name, a trip summary model, and
 * an FAQ item with an optional title. Each nested class rebuilds its bundle on every read of
 * arguments, storing objects as Parcelable when their class implements it and as Serializable
 * otherwise.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.TripLogsFiltered
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToTripSummary
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * The private constructor means callers reach the actions only through the companion functions or
 * the nested classes.
 */
class TripLogsDirections private constructor() {
    data class ActionFragmentTripLogsToFragmentTripLogsSearchFilter(
        val passedInFilter: TripLogsFiltered,
        val passedInVehicleName: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragmentTripLogs_to_fragmentTripLogsSearchFilter

        /**
         * Keys equal the property names. If TripLogsFiltered implements neither interface, the
         * UnsupportedOperationException is raised when this getter runs, not when the directions
         * object is constructed.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(TripLogsFiltered::class.java)) {
                    result.putParcelable("passedInFilter", this.passedInFilter as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TripLogsFiltered::class.java)) {
                    result.putSerializable("passedInFilter", this.passedInFilter as Serializable)
                } else {
                    throw UnsupportedOperationException(TripLogsFiltered::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // passedInVehicleName is non-null in this class, so this entry always holds a real
                // String.
                result.putString("passedInVehicleName", this.passedInVehicleName)
                return result
            }
    }

    data class ActionFragmentTripLogsToFragmentTripSummary(
        val navigateModelToTripSummary: NavigateModelToTripSummary
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragmentTripLogs_to_fragmentTripSummary

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The whole trip summary model goes in as a single entry under
                // navigateModelToTripSummary. A class implementing both interfaces takes the
                // Parcelable branch because that branch is checked first.
                if (Parcelable::class.java.isAssignableFrom(NavigateModelToTripSummary::class.java)) {
                    result.putParcelable("navigateModelToTripSummary", this.navigateModelToTripSummary as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NavigateModelToTripSummary::class.java)) {
                    result.putSerializable("navigateModelToTripSummary", this.navigateModelToTripSummary as Serializable)
                } else {
                    throw UnsupportedOperationException(NavigateModelToTripSummary::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionFragmentTripLogsToNavigationGraphFaqDetail(
        val passedInFAQItemIdentifier: ProjectConstants.EnumFAQItemIdentifier,
        val passedInTitle: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragmentTripLogs_to_navigationGraphFaqDetail

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The title may be null and is then stored as a null entry. The order of the puts
                // does not matter, since Bundle lookups are by key.
                result.putString("passedInTitle", this.passedInTitle)
                // Kotlin enums are Serializable through java.lang.Enum. Unless the FAQ identifier
                // enum also implements Parcelable, it is stored by putSerializable.
                if (Parcelable::class.java.isAssignableFrom(ProjectConstants.EnumFAQItemIdentifier::class.java)) {
                    result.putParcelable("passedInFAQItemIdentifier", this.passedInFAQItemIdentifier as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProjectConstants.EnumFAQItemIdentifier::class.java)) {
                    result.putSerializable("passedInFAQItemIdentifier",
                        this.passedInFAQItemIdentifier as Serializable)
                } else {
                    throw UnsupportedOperationException(ProjectConstants.EnumFAQItemIdentifier::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * These factories are what callers use instead of the constructors, and each call returns a
     * fresh object. The argument-free ones differ only in their action id.
     */
    companion object {
        fun actionTripLogsToHome(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragmentTripLogs_to_fragmentHome)

        /**
         * For example, actionTripLogsToSearchFilter(filter, "Car") gives actionId
         * action_fragmentTripLogs_to_fragmentTripLogsSearchFilter. Its bundle holds passedInFilter
         * = filter and passedInVehicleName = "Car".
         */
        fun actionTripLogsToSearchFilter(passedInFilter: TripLogsFiltered,
                passedInVehicleName: String): NavDirections =
            ActionFragmentTripLogsToFragmentTripLogsSearchFilter(passedInFilter, passedInVehicleName)

        fun actionTripLogsToTripSummary(navigateModelToTripSummary: NavigateModelToTripSummary): NavDirections =
            ActionFragmentTripLogsToFragmentTripSummary(navigateModelToTripSummary)

        /**
         * Data-class equality means two calls with the same identifier and title return equal
         * directions.
         */
        fun actionTripLogsToFaqDetail(passedInFAQItemIdentifier: ProjectConstants.EnumFAQItemIdentifier,
                passedInTitle: String?): NavDirections =
            ActionFragmentTripLogsToNavigationGraphFaqDetail(passedInFAQItemIdentifier, passedInTitle)

        fun actionTripLogsToVehicles(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragmentTripLogs_to_fragmentVehicles)

        fun actionTripLogsToReports(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragmentTripLogs_to_fragmentReports)

        fun actionTripLogsToSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragmentTripLogs_to_fragmentSettings)

        fun actionTripLogsToOverview(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragmentTripLogs_to_fragmentOverview)
    }
}
