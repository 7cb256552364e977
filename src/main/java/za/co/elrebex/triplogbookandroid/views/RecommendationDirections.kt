/*
 * Builds the navigation action that opens the recommendation detail screen and packs the chosen
 * Recommendation into its argument Bundle. Because the constructor is private, callers go through
 * the two companion functions, which both return the same data class. The Bundle is rebuilt on
 * every read of arguments.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.Recommendation

abstract class RecommendationDirections private constructor() {
    data class ActionFragmentRecommendationToFragmentRecommendationDetail(
        val passedInRecommendation: Recommendation
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_recommendation_to_fragment_recommendation_detail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so it wins if Recommendation implements both
                // interfaces. If it implements neither, the exception is thrown when arguments is
                // read, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(Recommendation::class.java)) {
                    result.putParcelable("passedInRecommendation", this.passedInRecommendation as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Recommendation::class.java)) {
                    result.putSerializable("passedInRecommendation", this.passedInRecommendation as Serializable)
                } else {
                    throw UnsupportedOperationException(Recommendation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        // The name the recommendations list calls
        fun actionOpenRecommendation(passedInRecommendation: Recommendation): NavDirections =
                toRecommendationDetail(passedInRecommendation)

        /**
         * Returns a new action each time; two actions for equal recommendations compare equal
         * because this is a data class.
         */
        fun toRecommendationDetail(passedInRecommendation: Recommendation): NavDirections =
                ActionFragmentRecommendationToFragmentRecommendationDetail(passedInRecommendation)
    }
}
