package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlinx.coroutines.coroutineScope
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRexGap
import za.co.elrebex.triplogbookandroid.data.entities.updateTripAsync
import za.co.elrebex.triplogbookandroid.data.entities.insertTripAsync

/**
 * Common functionality to merge the gap in two trips by taking the middle point and moving the end of first and start of second to new middle point.
 * @param vehicleId vehicle registration number for which the trip is being updated.
 * @param tripTypeId trip type id for the trip being updated.
 * @param gap gap between the first and the second trip.
 */
internal suspend fun RepositoryDraraRex.mergeGapEqually(
    vehicleId: String,
    tripTypeId: String,
    gap: DraraRexGap
){
    // The two joins below keep the prior-trip change strictly before the subsequent-trip change
    // inside this scope.
    coroutineScope {
        try {
            // Half the gap. For example, a closing of 100 and an opening of 110 give 5, so both
            // trips meet at 105.
            val midPoint = (gap.subsequentTripOdometerOpening - gap.priorTripOdometerClosing) / 2

            // First Insert prior trip to push the closing odometer to its midpoint.
            LocalDraraRex.insertTripAsync(
                localId = gap.priorTripId,
                newOpeningOdo = gap.priorTripOdometerClosing + midPoint,
                newId = gap.subsequentTripId,
                vehicleId = vehicleId,
                tripTypeId = tripTypeId,
                db = this@mergeGapEqually.db,
                coroutineScope = this
            ).join()
            // Second (only after above completes via join) update subsequent trip to push the opening odometer to its midpoint.
            LocalDraraRex.updateTripAsync(
                localId = gap.subsequentTripId,
                newOpeningOdo = gap.subsequentTripOdometerOpening - midPoint,
                vehicleId = vehicleId,
                tripTypeId = tripTypeId,
                db = this@mergeGapEqually.db,
                coroutineScope = this
            ).join()
        }catch (ex: Exception){
            // A failure in either step is only logged, so the first change can be saved while the
            // second is not.
            this@mergeGapEqually.logDbError(DeviceHelper.errorTag(20), ex)
        }
    }
}
