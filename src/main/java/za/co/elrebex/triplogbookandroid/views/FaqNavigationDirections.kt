/*
 * Builds the direction from the FAQ list to the FAQ detail graph, carrying which FAQ item to show
 * and an optional title. The companion returns the data-class direction. Its arguments getter
 * writes the title as a string and the identifier as Parcelable or Serializable, depending on the
 * identifier's declared type.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier

class FaqNavigationDirections private constructor() {
    data class ActionFragmentFAQToNavigationGraphFaqDetail(val passedInFAQItemIdentifier: EnumFAQItemIdentifier, val passedInTitle: String?) : NavDirections {
        override val actionId: Int = R.id.action_fragment_FAQ_to_navigation_graph_faq_detail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null title is stored as a null value under this key, so the key is present
                // either way.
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

    companion object FaqDirectionsFactory {
        /** The factory itself, under the name the FAQ list reaches it by */
        val factory: FaqDirectionsFactory get() = this

        /** faqDetail in the named form the FAQ list calls */
        fun faqDetail(itemIdentifier: EnumFAQItemIdentifier): NavDirections = faqDetail(itemIdentifier, "Frequently Asked Questions")

        /**
         * A call with a single identifier resolves to the one-argument overload above rather than
         * to this default, but that overload forwards here with the same title, so both paths give
         * the same result. Passing null explicitly gives a null title.
         */
        fun faqDetail(passedInFAQItemIdentifier: EnumFAQItemIdentifier, passedInTitle: String? =
                "Frequently Asked Questions"): NavDirections = ActionFragmentFAQToNavigationGraphFaqDetail(passedInFAQItemIdentifier, passedInTitle)
    }
}
