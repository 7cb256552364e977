/*
 * Callback that applies the vehicle's trigger through the manager and then asks the listener to
 * open the BluetoothAfterMarket FAQ item.
 */
package za.co.elrebex.triplogbookandroid.setup

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.models.EnumTripTriggerCallingSource
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

class VehicleAutoTriggerSwitchOptionsAction(
    private val manager: SetupManager,
    private val vehicle: AppSetupVehicle,
    private val source: EnumTripTriggerCallingSource
) : () -> Unit {

    override fun invoke() {
        openBluetoothFaq()
    }

    private fun openBluetoothFaq() {
        // This passes fromMainCallback = false. Unlike its sibling actions, this one does not
        // clear the guidance-dialog flag.
        manager.applyVehicleTrigger(vehicle, source, fromMainCallback = false)
        // This runs only after applyVehicleTrigger returns; with a null listener, no FAQ item is
        // opened.
        manager.getListener()?.onFaqItemOpened(
            faqItemIdentifier = ProjectConstants.EnumFAQItemIdentifier.BluetoothAfterMarket
        )
    }
}
