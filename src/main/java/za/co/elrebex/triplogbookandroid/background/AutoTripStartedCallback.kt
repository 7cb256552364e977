/*
 * Handles the result of an automatic trip start. On failure it records the vehicle id as in
 * progress and logs the exception. On success it logs, resets the trigger's vehicle trip state and
 * tells draraRexHelper that a trip is in progress for the vehicle's display name. The optional
 * callback runs last on both paths.
 */
package za.co.elrebex.triplogbookandroid.background

import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperTrip

internal class AutoTripStartedCallback(
    private val place: Place?,
    private val fallbackText: String?,
    private val trip: DraraRexHelperTrip,
    private val vehicle: Vehicle,
    private val trigger: BackgroundWorkerTripTrigger,
    private val tag: String,
    private val startedBy: ProjectConstants.EnumTripInProgressStartedBy,
    private val callback: (() -> Unit)?
) : (Exception?, String) -> Unit {
    override fun invoke(exception: Exception?, result: String) {
        // The place's description wins over fallbackText. With both null, placeText is null and
        // startTripInProgress gets false for its has-place-text flag.
        val placeText = if (place != null) place.description else fallbackText
        if (exception != null) {
            trip.updateVehicleIdInProgress(vehicle.vehicleId)
            trigger.deeds.logDEED(ProjectConstants.EnumDEED.GEN, "Start Trip Exception: " + (exception.localizedMessage
                ?: exception.toString()))
            trigger.logException(exception, "$tag:callback from theDraraRexHelper.startTripInProgressAutomaticLoggingWithVehicleFromPlaceAndStartTime")
        } else {
            trigger.logTripMessage("TRIP: Automatic Logging Trip Started Successfully", tag)
            trigger.deeds.logDEED(ProjectConstants.EnumDEED.GEN, "Success: Trip started by " + startedBy.description + ".")
            trigger.resetVehicleTripState()
            trigger.draraRexHelper.startTripInProgress(true, vehicle.displayName, placeText != null, placeText, trigger.userId)
        }
        callback?.invoke()
    }
}
