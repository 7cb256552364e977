/*
 * Passes the chosen vehicle to the referenced listener, and skips the call when the reference or
 * its target is null.
 */
package za.co.elrebex.triplogbookandroid.setup

import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle

internal fun SetupManager.switchToManualVehicleSelected(vehicle: AppSetupVehicle) {
    vehicleTripListenerReference?.get()?.onVehicleSelected(vehicle)
}
