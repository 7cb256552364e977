package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlinx.coroutines.coroutineScope
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRexGap
import za.co.elrebex.triplogbookandroid.data.entities.updateTripAsync
import za.co.elrebex.triplogbookandroid.data.entities.insertTripAsync

/**
 * Common functionality to merge the gap in two trips either by moving the start of second trip to be end of the first or moving the end of the first trip to be the start of second trip...
 * @param vehicleId vehicle registration number for which the trip is being updated.
 * @param tripTypeId trip type id for the trip being updated.
 * @param gap gap between the first and the second trip.
 * @param firstToMerge states if the first trip is to be merged with the second.
 */
internal suspend fun RepositoryDraraRex.mergeGap(
    vehicleId: String,
    tripTypeId: String,
    gap: DraraRexGap,
    firstToMerge: Boolean
){
    // coroutineScope does not return until every child started with `this` as its scope has
    // finished, so the trip change is complete when mergeGap returns.
    coroutineScope {
        try {
            // Insert prior trip.
            val masterJob = if (firstToMerge){
                // Merging the first trip acts on the prior trip, with the subsequent trip's
                // opening reading as the new odometer value and the subsequent trip's id passed
                // along.
                LocalDraraRex.insertTripAsync(
                    localId = gap.priorTripId,
                    newOpeningOdo = gap.subsequentTripOdometerOpening,
                    newId = gap.subsequentTripId,
                    vehicleId = vehicleId,
                    tripTypeId = tripTypeId,
                    db = this@mergeGap.db,
                    coroutineScope = this
                )
            }else{
                // Otherwise the subsequent trip is opened at the prior trip's closing reading,
                // closing the gap from the other side.
                LocalDraraRex.updateTripAsync(
                    localId = gap.subsequentTripId,
                    newOpeningOdo = gap.priorTripOdometerClosing,
                    vehicleId = vehicleId,
                    tripTypeId = tripTypeId,
                    db = this@mergeGap.db,
                    coroutineScope = this
                )
            }
            // Only one of the two changes runs per call.
            masterJob.join()
        }catch (ex: Exception){
            // Failures are logged and rethrown, so the caller can tell whether the merge
            // happened.
            this@mergeGap.logDbError(DeviceHelper.errorTag(20), ex)
            throw ex
        }
    }
}
