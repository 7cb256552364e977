package za.co.elrebex.triplogbookandroid.views

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import za.co.elrebex.triplogbookandroid.R

/**
 * The Trip Reasons list's one action: to the trip reason add/edit screen, which reads the reason
 * to edit (none for a new one) from CommunicationFragmentTripReasonAddEdit.
 */
class FragmentTripReasonsDirections private constructor() {
    companion object {
        fun actionFragmentTripReasonsToFragmentTripReasonAddEdit(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragmentTripReasons_to_fragmentTripReasonAddEdit)
    }
}
