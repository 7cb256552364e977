/*
 * Describes the move from the Bluetooth device list to the FAQ detail screen, carrying which FAQ
 * item to show and an optional title. The companion factory wraps both values in
 * ActionToFaqDetail. Its arguments getter then packs them into a Bundle under the keys the detail
 * screen reads.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier

/**
 * The private constructor and abstract modifier leave the companion factory as the only way to get
 * an action.
 */
abstract class BluetoothDevicesDirections private constructor() {
    companion object {
        fun actionToFaqDetail(
            passedInFAQItemIdentifier: EnumFAQItemIdentifier,
            passedInTitle: String?
        ): NavDirections =
            ActionToFaqDetail(passedInFAQItemIdentifier, passedInTitle)
    }

    data class ActionToFaqDetail(
        val faqItemIdentifier: EnumFAQItemIdentifier,
        val title: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_faqDetail

        /**
         * Builds a new Bundle on each read, and a null title is stored as null. The type test is
         * on the identifier's class rather than on the value, so every call takes the same branch.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("passedInTitle", title)
                if (Parcelable::class.java.isAssignableFrom(EnumFAQItemIdentifier::class.java)) {
                    putParcelable("passedInFAQItemIdentifier", faqItemIdentifier as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EnumFAQItemIdentifier::class.java)) {
                    putSerializable("passedInFAQItemIdentifier", faqItemIdentifier as Serializable)
                } else {
                    throw UnsupportedOperationException(EnumFAQItemIdentifier::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        override fun toString(): String =
            "ActionFragmentVehicleConnectionDiscoverBluetoothBondedDevicesToNavigationGraphFaqDetail(" +
                    "passedInFAQItemIdentifier=$faqItemIdentifier, passedInTitle=$title)"
    }
}
