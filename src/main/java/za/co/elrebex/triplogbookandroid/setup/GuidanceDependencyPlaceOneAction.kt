/*
 * Callback that clears the guidance-dialog flag and then reports the vehicle as updated, asking
 * the listener to continue setup.
 */
package za.co.elrebex.triplogbookandroid.setup

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle

class GuidanceDependencyPlaceOneAction(
    private val manager: SetupManager,
    private val vehicle: AppSetupVehicle
) : () -> Unit {

    override fun invoke() {
        applyPlaceOneChoice()
    }

    private fun applyPlaceOneChoice() {
        manager.setGuidanceDialogShowing(boolean = false)
        // The listener is reached through a reference and its get(); if either is null, no update
        // is sent.
        manager.getListenerReference()?.get()?.onVehicleUpdated(
            vehicle = vehicle,
            shouldContinueSetup = true
        )
    }
}
