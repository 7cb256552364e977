/*
 * Callback that hands its vehicle and calling source to the manager's switchToManual, which does
 * all the work.
 */
package za.co.elrebex.triplogbookandroid.setup

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.models.EnumTripTriggerCallingSource

class PlaceOrSwitchToManualOnlyAction(
    private val manager: SetupManager,
    private val vehicle: AppSetupVehicle,
    private val source: EnumTripTriggerCallingSource
) : () -> Unit {

    override fun invoke() {
        switchToManualOnly()
    }

    private fun switchToManualOnly() {
        // The guidance-dialog flag is not cleared here; any such reset must happen inside
        // switchToManual.
        manager.switchToManual(vehicle, source)
    }
}
