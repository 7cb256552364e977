/*
 * Callback that clears the guidance-dialog flag and reports the vehicle as updated without
 * continuing setup.
 */
package za.co.elrebex.triplogbookandroid.setup

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle

class PlaceTwoAction(
    private val manager: SetupManager,
    private val vehicle: AppSetupVehicle
) : () -> Unit {

    override fun invoke() {
        applyPlaceTwoChoice()
    }

    private fun applyPlaceTwoChoice() {
        manager.setGuidanceDialogShowing(boolean = false)
        // If the reference or its target is null, the flag is cleared but no listener is told.
        manager.getListenerReference()?.get()?.onVehicleUpdated(
            vehicle = vehicle,
            shouldContinueSetup = false
        )
    }
}
