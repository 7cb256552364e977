/*
 * Completion handler for inserting a finished trip. Any result other than InsertTripFailure clears
 * all trip-in-progress rows. When a trip object came back, it also reports the trip to
 * draraRexHelper.insertTrip with destination and reason filled from fallbacks, updates the place
 * date and logs success. A failure is only logged. The optional callback runs afterwards on every
 * path.
 */
package za.co.elrebex.triplogbookandroid.background

import results.InsertTripResult
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal class FinishDraraRexCallback(
    private val trigger: BackgroundWorkerTripTrigger,
    private val place: Place?,
    private val fallbackText: String?,
    private val endedBy: ProjectConstants.EnumTripInProgressEndedBy,
    private val callback: (() -> Unit)?,
) : (InsertTripResult, String?, DraraRex?, String) -> Unit {
    override fun invoke(result: InsertTripResult, tripId: String?, trip: DraraRex?, tag: String) {
        when (result) {
            !is InsertTripResult.InsertTripFailure -> {
                // Runs even when trip is null, so a success without a trip object still clears the
                // trip in progress.
                trigger.tripTriggerRepository.deleteTripInProgressAll(true)
                if (trip != null) {
                    //......new trip inserted
                    val travelToPlaceDescriptionMain = when {
                        trip.travelToPlaceDescription == null -> if (place != null) place.description else fallbackText
                        else -> trip.travelToPlaceDescription
                    }
                    val travelToPlaceIdMain = when {
                        trip.travelToPlaceId == null -> place?.placeId
                        else -> trip.travelToPlaceId
                    }
                    // Uses the raw reason description first, then the own description, then 'TBA'.
                    val reasonMain = trip.reasonDescriptionRaw ?: trip.reasonOwnDescription ?: "TBA"
                    val reasonMainShortened = when {
                        // Caps the reason at 35 characters. A 50-character reason keeps only its
                        // first 35, while 'TBA' passes unchanged.
                        reasonMain.length > 35 -> reasonMain.substring(0, 35)
                        else -> reasonMain
                    }
                    trigger.draraRexHelper.insertTrip(
                        trip.tripId,
                        trip.tripVehicleName,
                        trip.tripVehicleId,
                        trip.odoClosing,
                        travelToPlaceDescriptionMain != null,
                        travelToPlaceDescriptionMain,
                        travelToPlaceIdMain,
                        trip.tripDateTimeUtc,
                        trip.tripTypeDescription,
                        reasonMainShortened,
                        trigger.userId)
                    // Only a place id stored on the trip itself is used here, not the fallback
                    // place's id chosen above.
                    if (trip.travelToPlaceId != null) //update the normal TRIP place with the date of latest trip
                        trigger.tripTriggerRepository.updateTripInProgressFromPlace(trip.travelToPlaceId!!, trip.tripDateTimeUtc)
                    trigger.logTripMessage("TRIP: Automatic Logging Trip Logged Successfully", tag)
                    trigger.deeds.logDEED(ProjectConstants.EnumDEED.GEN, "Success: Trip logged by " + endedBy.description + ".")
                }
            }
            is InsertTripResult.InsertTripFailure -> {
                trigger.deeds.logDEED(ProjectConstants.EnumDEED.GEN, "Insert Trip Failure: " + (result.exception.localizedMessage
                    ?: result.exception.toString()))
                trigger.logException(exception = result.exception, tag = "$tag:callback from withDraraRexHelper.insertTrip")
            }
        }
        callback?.invoke()
    }
}
