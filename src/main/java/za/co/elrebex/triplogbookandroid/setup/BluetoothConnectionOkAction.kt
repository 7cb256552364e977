/*
 * Dialog callback that, when run, clears the manager's guidance-dialog flag and then reports to
 * the listener that the vehicle's trigger is active.
 */
package za.co.elrebex.triplogbookandroid.setup

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle

class BluetoothConnectionOkAction(
    private val manager: SetupManager,
    private val vehicle: AppSetupVehicle
) : () -> Unit {

    override fun invoke() {
        confirmVehicleBluetooth()
    }

    private fun confirmVehicleBluetooth() {
        manager.setGuidanceDialogShowing(boolean = false)
        // The listener comes straight from getListener(); if it is null, nothing is reported, but
        // the flag is already cleared.
        manager.getListener()?.onVehicleStateChanged(
            vehicle = vehicle,
            isTriggerActiveForVehicle = true
        )
    }
}
