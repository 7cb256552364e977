package za.co.elrebex.triplogbookandroid.data.repositories

import results.Result2
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripReason
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.TripReason
import za.co.elrebex.triplogbookandroid.data.entities.updateReasonForRoute
import za.co.elrebex.triplogbookandroid.data.entities.upsertAsync

/**
 * Returns the same log instance. It changes only when a new reason is saved; otherwise it comes
 * back as given.
 */
private suspend fun upsertTripReasonAndModifyTripIfNecessary(log: DraraRex, repo: RepositoryDraraRex, scope: CoroutineScope): DraraRex {
    //No reason Id and...
    // no route details for that specific travel from and to place
    // but if own reason description is provided, then add
    val travelFromPlaceId = log.travelFromPlaceId
    val travelToPlaceId = log.travelToPlaceId
    val reasonId = log.reasonId
    val ownReasonDescription = log.reasonOwnDescription
 // A new reason is only considered when both places are set, no reason is chosen, and the typed
 // description is not "Unknown".
 if(travelFromPlaceId != null && travelToPlaceId != null && reasonId == null && ownReasonDescription != null && ownReasonDescription != "Unknown") {
            //use the travelFromPlaceId and travelToPlaceId to check if the route exists, only save when it does not
            val existsRouteAttrs = checkRouteAttributesWithFromToPlace(repo, travelFromPlaceId, travelToPlaceId, scope).await()
            // A reason is only created when no route attributes exist yet for this from/to pair.
            if (!existsRouteAttrs && !ownReasonDescription.isNullOrEmpty()
                    && ownReasonDescription.length > 0) {
                val createdById = log.lastModifiedById
                val createdByNames = log.lastModifiedByName
                val deviceHelper = DeviceHelper.instance
                val modified = TripReason(
                    id = deviceHelper.randomUuid(),
                    description = ownReasonDescription.trim(),
                    createdTimeStamp = deviceHelper.utcNowMillis(),
                    createdById = createdById,
                    createdByNames = createdByNames,
                    isDeleted = false,
                    null,
                    lastModifiedTimeStamp = deviceHelper.utcNowMillis(),
                    lastModifiedById = createdById
                )
                val result = LocalTripReason.upsertAsync(modified, true, repo.database, scope).await()
                // On failure the log is left as it was, keeping the typed description.
                when (result) {
                    is Result2.Success -> {
                        val tripReason = result.data
                        //Update the original trip with the saved reason
                        if (tripReason != null) {
                            // Clearing the own description along with setting the id means this
                            // log no longer meets the entry check above.
                            log.setReasonId(tripReason.id)
                            log.setReasonDescription(tripReason.description)
                            log.setReasonOwnDescription(null)

                            //also update the local trips with the same route
                            LocalDraraRex.updateReasonForRoute(travelFromPlaceId , travelToPlaceId, repo.database, repo.scope).await()
                        }
                    }
                    else -> {}
                }
            }

        }
 return log
}
