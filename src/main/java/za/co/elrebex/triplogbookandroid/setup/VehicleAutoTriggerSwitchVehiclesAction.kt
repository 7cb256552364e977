/*
 * Callback that clears the guidance-dialog flag and then tells the listener returned by
 * getListener() that the vehicle's trigger is active.
 */
package za.co.elrebex.triplogbookandroid.setup

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle

class VehicleAutoTriggerSwitchVehiclesAction(
    private val manager: SetupManager,
    private val vehicle: AppSetupVehicle
) : () -> Unit {

    override fun invoke() {
        openVehiclesFromSwitch()
    }

    private fun openVehiclesFromSwitch() {
        manager.setGuidanceDialogShowing(boolean = false)
        // This has the same effect as BluetoothConnectionOkAction; if the listener is null, only
        // the flag is cleared.
        manager.getListener()?.onVehicleStateChanged(
            vehicle = vehicle,
            isTriggerActiveForVehicle = true
        )
    }
}
