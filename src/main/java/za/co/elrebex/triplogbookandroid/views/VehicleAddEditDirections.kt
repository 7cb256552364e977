/*
 * Lists the navigation actions leaving the vehicle add/edit screen: one to the Bluetooth bonded
 * devices screen for a vehicle id, and one to an FAQ item with an optional title. Each is a data
 * class implementing NavDirections, whose arguments getter builds a fresh Bundle keyed by property
 * name. The companion holds factory functions plus alternative names that delegate to them.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

class VehicleAddEditDirections private constructor() {
    /**
     * This carries only a plain String, so no Parcelable or Serializable check is needed.
     */
    data class ActionFragmentVehicleAddEditToFragmentVehicleConnectionDiscoverBluetoothBondedDevices(val forVehicleId: String) : NavDirections {
        override val actionId: Int = R.id.action_fragmentVehicleAddEdit_to_fragmentVehicleConnectionDiscoverBluetoothBondedDevices
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // forVehicleId is non-null, so the bundle always holds a String under this key.
                result.putString("forVehicleId", this.forVehicleId)
                return result
            }
    }

    data class ActionFragmentVehicleAddEditToNavigationGraphFaqDetail(
        val passedInFAQItemIdentifier: ProjectConstants.EnumFAQItemIdentifier,
        val passedInTitle: String?
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_fragmentVehicleAddEdit_to_navigationGraphFaqDetail

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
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
        fun actionVehicleAddEditToBluetoothBondedDevices(forVehicleId: String): NavDirections =
            ActionFragmentVehicleAddEditToFragmentVehicleConnectionDiscoverBluetoothBondedDevices(forVehicleId)

        fun actionVehicleAddEditToFaqDetail(passedInFAQItemIdentifier: ProjectConstants.EnumFAQItemIdentifier, passedInTitle: String?): NavDirections =
            ActionFragmentVehicleAddEditToNavigationGraphFaqDetail(passedInFAQItemIdentifier, passedInTitle)

        /** The names the vehicle add/edit screen calls these by. */
        fun actionEditVehicle(forVehicleId: String): NavDirections = actionVehicleAddEditToBluetoothBondedDevices(forVehicleId)

        /**
         * This delegates to actionVehicleAddEditToFaqDetail, so both names return equal data-class
         * directions for the same identifier and title.
         */
        fun actionFaqItem(passedInFAQItemIdentifier: ProjectConstants.EnumFAQItemIdentifier, passedInTitle: String?): NavDirections =
            actionVehicleAddEditToFaqDetail(passedInFAQItemIdentifier, passedInTitle)
    }
}
