/*
 * Callback that passes its vehicle and calling source to the manager's switchToManual, which does
 * all the work.
 */
package za.co.elrebex.triplogbookandroid.setup

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.models.EnumTripTriggerCallingSource

class VehicleAutoTriggerSwitchManualAction(
    private val manager: SetupManager,
    private val vehicle: AppSetupVehicle,
    private val source: EnumTripTriggerCallingSource
) : () -> Unit {

    override fun invoke() {
        switchToManualNow()
    }

    private fun switchToManualNow() {
        // Nothing here clears the guidance-dialog flag; the manager handles the rest.
        manager.switchToManual(vehicle, source)
    }
}
