/*
 * Assigns the given vehicle to the model's trip in progress, and does nothing when either the
 * vehicle or that trip is null.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import za.co.elrebex.triplogbookandroid.models.Vehicle

private suspend fun alignTripInProgressVehicleOdometer(vehicle: Vehicle?,
                                                       model: FragmentTripInProgressViewModel
) {
    if (vehicle != null) {
        val trip = model.mTripInProgress;
        if (trip != null) {
            trip.setVehicle(vehicle);
        }
    }
}
