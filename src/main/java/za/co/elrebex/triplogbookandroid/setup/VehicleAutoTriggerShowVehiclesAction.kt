/*
 * Callback that clears the guidance-dialog flag and then tells the listener that the vehicle's
 * trigger is active.
 */
package za.co.elrebex.triplogbookandroid.setup

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle

class VehicleAutoTriggerShowVehiclesAction(
    private val manager: SetupManager,
    private val vehicle: AppSetupVehicle
) : () -> Unit {

    override fun invoke() {
        openVehiclesAndConfirm()
    }

    private fun openVehiclesAndConfirm() {
        manager.setGuidanceDialogShowing(boolean = false)
        // Unlike VehicleAutoTriggerSwitchVehiclesAction, this reaches the listener through
        // getListenerReference()?.get(), so a null at either step skips the call.
        manager.getListenerReference()?.get()?.onVehicleStateChanged(
            vehicle = vehicle,
            isTriggerActiveForVehicle = true
        )
    }
}
