/*
 * Handles the result of the automatic trip start that runs before a trip is ended. On failure it
 * records the vehicle as in progress, logs the exception and runs the optional callback itself. On
 * success it logs and passes every held value and the callback to trigger.finishDraraRex, so this
 * class does not invoke the callback on that path.
 */
package za.co.elrebex.triplogbookandroid.background

import com.google.android.gms.maps.model.LatLng
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperTrip

/**
 * distance, place, placeText, latLng and endedBy are not read here. They are held only to be
 * passed to finishDraraRex after a successful start.
 */
internal class EndAutoLoggingTripCallback(
    private val trip: DraraRexHelperTrip,
    private val vehicle: Vehicle,
    private val trigger: BackgroundWorkerTripTrigger,
    private val callerName: String,
    private val callback: (() -> Unit)?,
    private val startedBy: ProjectConstants.EnumTripInProgressStartedBy,
    private val distance: Double?,
    private val place: Place?,
    private val placeText: String,
    private val latLng: LatLng?,
    private val endedBy: ProjectConstants.EnumTripInProgressEndedBy // Trip ended by enum
) : (Exception?, String) -> Unit {
    override fun invoke(exception: Exception?, result: String) {
        if (exception != null) {
            // On failure the vehicle id is still recorded as in progress. The callback runs here
            // because finishDraraRex, which otherwise receives it, is never reached.
            trip.updateVehicleIdInProgress(vehicle.vehicleId)
            trigger.deeds.logDEED(ProjectConstants.EnumDEED.GEN, "Start Trip Exception: " + (exception.localizedMessage
                ?: exception.toString()))
            trigger.logException(exception, "$callerName:callback from theDraraRexHelper.startTripInProgressAutomaticLoggingWithVehicleFromPlaceAndStartTime")
            callback?.invoke()
        } else {
            trigger.logTripMessage("TRIP: Automatic Logging Trip Started Successfully", callerName)
            trigger.deeds.logDEED(ProjectConstants.EnumDEED.GEN, "Success: Trip started by " + startedBy.description + ".")
            trigger.finishDraraRex(trip, vehicle, distance, place, placeText, latLng, endedBy, callback)
        }
    }
}
