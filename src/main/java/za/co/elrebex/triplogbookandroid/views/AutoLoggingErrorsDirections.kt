/*
 * Lists the navigation actions leading out of the auto-logging errors screen, each returned as
 * NavDirections that pair an action id with an argument Bundle for a NavController. Actions
 * without arguments use ActionOnlyNavDirections, whose bundle is empty. The FAQ detail action uses
 * a data class that builds its bundle from an FAQ item identifier and an optional title. Several
 * companion functions are alternative names that delegate to others and return equal directions.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * The private constructor leaves only the companion functions and the nested class for callers to
 * use.
 */
class AutoLoggingErrorsDirections private constructor() {
    data class ActionFragmentAutoLoggingErrorsToNavigationGraphFaqDetail(
        val passedInFAQItemIdentifier: ProjectConstants.EnumFAQItemIdentifier,
        val passedInTitle: String?
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_fragmentAutoLoggingErrors_to_navigationGraphFaqDetail

        /**
         * The bundle is built anew on each read, so it always reflects the current field values.
         * Any UnsupportedOperationException surfaces here, not when the directions object is
         * created.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // A null title is stored as a null entry under its key, not left out.
                result.putString("passedInTitle", this.passedInTitle)
                // Kotlin enums are Serializable through java.lang.Enum. Unless this enum also
                // implements Parcelable, it takes the putSerializable branch.
                if (Parcelable::class.java.isAssignableFrom(ProjectConstants.EnumFAQItemIdentifier::class.java)) {
                    result.putParcelable("passedInFAQItemIdentifier", this.passedInFAQItemIdentifier as
                            Parcelable)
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

    companion object {
        // The names the alerts screen calls: troubleshooting, a vehicle's add/edit and an FAQ item
        fun actionToTroubleshoot(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragmentAutoLoggingErrors_to_fragmentLoggingDependencies)

        fun actionToVehicleAddEdit(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragmentAutoLoggingErrors_to_navigationGraphVehicleSecondary)

        /**
         * This gives the same result as actionAutoLoggingErrorsToFaqDetail. Because the result is
         * a data class, the objects from the two names compare equal for equal arguments.
         */
        fun actionToFaqItem(passedInFAQItemIdentifier: ProjectConstants.EnumFAQItemIdentifier, passedInTitle: String?): NavDirections =
            actionAutoLoggingErrorsToFaqDetail(passedInFAQItemIdentifier, passedInTitle)

        fun actionAutoLoggingErrorsToFaqDetail(passedInFAQItemIdentifier:
                ProjectConstants.EnumFAQItemIdentifier, passedInTitle: String?): NavDirections =
            ActionFragmentAutoLoggingErrorsToNavigationGraphFaqDetail(passedInFAQItemIdentifier, passedInTitle)

        fun actionAutoLoggingErrorsToHome(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragmentAutoLoggingErrors_to_fragmentHome)

        fun actionAutoLoggingErrorsToSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragmentAutoLoggingErrors_to_fragmentSettings)
    }
}
