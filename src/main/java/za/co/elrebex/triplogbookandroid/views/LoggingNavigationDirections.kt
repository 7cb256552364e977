/*
 * Builds the directions for leaving the logging dependencies screen. Most are hops with no
 * arguments, to the vehicle, route attribute and home graphs and to the four logging steps. One
 * goes to the FAQ detail graph and carries an item identifier and a title. The hops without
 * arguments are ActionOnlyNavDirections, whose arguments are an empty Bundle, so only the FAQ
 * direction has its own class that fills a Bundle. Callers reach everything through the companion,
 * either directly or through its factory property.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier

class LoggingNavigationDirections private constructor() {
    /**
     * Packs its arguments the same way as the FAQ-list direction and differs only in action id, so
     * a detail destination reached from here gets the same keys.
     */
    data class ActionFragmentLoggingDependenciesToNavigationGraphFaqDetail(val passedInFAQItemIdentifier: EnumFAQItemIdentifier,
            val passedInTitle: String?) : NavDirections {
        override val actionId: Int = R.id.action_fragment_logging_dependencies_to_navigation_graph_faq_detail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("passedInTitle", this.passedInTitle)
                // The branch depends only on the identifier's declared type, so it is the same for
                // every call. The exception is reached only if that type is neither Parcelable nor
                // Serializable.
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

    companion object LoggingDirectionsFactory {
        // The factory under the name the troubleshooting screen reads
        val factory: LoggingDirectionsFactory get() = this

        fun toPlaceAddEdit(): NavDirections =
                ActionOnlyNavDirections(R.id.action_fragment_logging_dependencies_to_navigation_graph_vehicle_default)

        fun toRouteAttributes(): NavDirections =
                ActionOnlyNavDirections(R.id.action_fragment_logging_dependencies_to_nav_graph_route_attributes)

        fun toVehicleAddEdit(): NavDirections =
                ActionOnlyNavDirections(R.id.action_fragment_logging_dependencies_to_navigation_graph_vehicle_secondary)

        // Back to the start of this screen's host, the alerts list
        fun toHome(): NavDirections =
                ActionOnlyNavDirections(R.id.action_fragment_logging_dependencies_to_home)

        /**
         * toFaq is a second name for faqDetail and passes both values through unchanged, including
         * a null title.
         */
        fun toFaq(passedInFAQItemIdentifier: EnumFAQItemIdentifier, passedInTitle: String?): NavDirections =
                faqDetail(passedInFAQItemIdentifier, passedInTitle)

        /**
         * The four logging step actions follow the same pattern: each maps to its own action id
         * and carries no arguments.
         */
        fun loggingFirst(): NavDirections =
                ActionOnlyNavDirections(R.id.action_fragment_logging_dependencies_to_fragment_logging_first)

        fun faqDetail(passedInFAQItemIdentifier: EnumFAQItemIdentifier, passedInTitle: String?):
                NavDirections = ActionFragmentLoggingDependenciesToNavigationGraphFaqDetail(passedInFAQItemIdentifier, passedInTitle)

        fun loggingSecond(): NavDirections =
                ActionOnlyNavDirections(R.id.action_fragment_logging_dependencies_to_fragment_logging_second)

        fun loggingThird(): NavDirections =
                ActionOnlyNavDirections(R.id.action_fragment_logging_dependencies_to_fragment_logging_third)

        fun loggingFourth(): NavDirections =
                ActionOnlyNavDirections(R.id.action_fragment_logging_dependencies_to_fragment_logging_fourth)
    }
}
