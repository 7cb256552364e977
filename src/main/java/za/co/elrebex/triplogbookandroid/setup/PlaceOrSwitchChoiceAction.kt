/*
 * Callback that clears the guidance-dialog flag and reports the vehicle as updated, with the
 * enabled flag deciding whether setup continues.
 */
package za.co.elrebex.triplogbookandroid.setup

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle

class PlaceOrSwitchChoiceAction(
    private val manager: SetupManager,
    private val vehicle: AppSetupVehicle,
    private val enabled: Boolean
) : () -> Unit {

    override fun invoke() {
        applyPlaceOrSwitchChoice()
    }

    private fun applyPlaceOrSwitchChoice() {
        manager.setGuidanceDialogShowing(boolean = false)
        // With enabled true, setup continues; with false, the update is still reported but setup
        // stops, just as in PlaceTwoAction.
        manager.getListenerReference()?.get()?.onVehicleUpdated(
            vehicle = vehicle,
            shouldContinueSetup = enabled
        )
    }
}
