/*
 * Builds the single direction from the place add/edit screen to the FAQ detail graph. Its
 * companion has one method, placeFaqDetail, which wraps the identifier and optional title in a
 * data class. That class's arguments getter puts the title as a string and the identifier as
 * Parcelable or Serializable.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier

class PlaceNavigationDirections private constructor() {
    data class ActionFragmentPlaceAddEditToNavigationGraphFaqDetail(val passedInFAQItemIdentifier: EnumFAQItemIdentifier,
            val passedInTitle: String?) : NavDirections {
        override val actionId: Int = R.id.action_fragment_place_add_edit_to_navigation_graph_faq_detail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putString is called even when the title is null, so the receiver finds the key
                // holding a null value rather than no key at all.
                result.putString("passedInTitle", this.passedInTitle)
                if (Parcelable::class.java.isAssignableFrom(EnumFAQItemIdentifier::class.java)) {
                    result.putParcelable("passedInFAQItemIdentifier",
                            this.passedInFAQItemIdentifier as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EnumFAQItemIdentifier::class.java)) {
                    result.putSerializable("passedInFAQItemIdentifier",
                            this.passedInFAQItemIdentifier as Serializable)
                } else {
                    // Thrown from the getter, so the failure shows up when navigation reads the
                    // arguments, not when placeFaqDetail builds the object.
                    throw UnsupportedOperationException(EnumFAQItemIdentifier::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object PlaceDirectionsFactory {
        fun placeFaqDetail(passedInFAQItemIdentifier: EnumFAQItemIdentifier, passedInTitle: String?):
                NavDirections = ActionFragmentPlaceAddEditToNavigationGraphFaqDetail(passedInFAQItemIdentifier, passedInTitle)
    }
}
