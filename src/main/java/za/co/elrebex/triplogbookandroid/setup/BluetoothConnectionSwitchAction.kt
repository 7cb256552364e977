/*
 * Dialog callback that, when invoked, passes its vehicle and calling source to the manager's
 * switchToManual and leaves every further step to the manager.
 */
package za.co.elrebex.triplogbookandroid.setup

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.models.EnumTripTriggerCallingSource

class BluetoothConnectionSwitchAction(
    private val manager: SetupManager,
    private val vehicle: AppSetupVehicle,
    private val source: EnumTripTriggerCallingSource
) : () -> Unit {

    override fun invoke() {
        switchToManualFromBluetooth()
    }

    private fun switchToManualFromBluetooth() {
        // Unlike the OK-style actions, this does not clear the guidance-dialog flag itself before
        // delegating.
        manager.switchToManual(vehicle, source)
    }
}
