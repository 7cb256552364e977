/*
 * Builds the navigation action from the recommendation detail to the FAQ detail graph, carrying
 * the FAQ item identifier and an optional title as arguments. The outer constructor is private, so
 * the companion's two functions are the way to get an action, and both return the same data class.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier
import java.io.Serializable

class FaqFragmentDirections private constructor() {
    /**
     * As a data class, two actions with an equal identifier and title compare equal.
     */
    data class ActionFragmentRecommendationDetailToNavigationGraphFaqDetail(
        val passedInFAQItemIdentifier: EnumFAQItemIdentifier,
        val passedInTitle: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_recommendation_detail_to_navigation_graph_faq_detail

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // A null title is stored as a null string under its key.
                result.putString("passedInTitle", this.passedInTitle)
                // Java enums implement Serializable, so unless the identifier type is Parcelable
                // it is stored as a Serializable; a type that is neither makes reading the
                // arguments throw.
                if (Parcelable::class.java.isAssignableFrom(EnumFAQItemIdentifier::class.java)) {
                    result.putParcelable("passedInFAQItemIdentifier", this.passedInFAQItemIdentifier as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EnumFAQItemIdentifier::class.java)) {
                    result.putSerializable("passedInFAQItemIdentifier", this.passedInFAQItemIdentifier as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(EnumFAQItemIdentifier::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Both functions take the same two values and produce an equal action.
     */
    companion object {
        // The name the recommendation detail calls
        fun actionToFaq(passedInFAQItemIdentifier: EnumFAQItemIdentifier, passedInTitle: String?): NavDirections =
            actionFragmentRecommendationDetailToNavigationGraphFaqDetail(passedInFAQItemIdentifier, passedInTitle)

        fun actionFragmentRecommendationDetailToNavigationGraphFaqDetail(
            passedInFAQItemIdentifier: EnumFAQItemIdentifier,
            passedInTitle: String?
        ): NavDirections =
            ActionFragmentRecommendationDetailToNavigationGraphFaqDetail(passedInFAQItemIdentifier,
                passedInTitle)
    }
}
