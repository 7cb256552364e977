package za.co.elrebex.triplogbookandroid.data.repositories

import za.co.elrebex.triplogbookandroid.models.DraraRex

/* A trip's reason, set by the setter names the reason step calls. */

internal fun DraraRex.setReasonId(id: String?) { reasonId = id }
internal fun DraraRex.setReasonDescription(description: String?) { reasonDescription = description }
internal fun DraraRex.setReasonOwnDescription(description: String?) { reasonOwnDescription = description }

/** A new trip reason in the named form the reason step builds it by. */
internal fun TripReason(
    id: String, description: String, createdTimeStamp: Long, createdById: String, createdByNames: String, isDeleted: Boolean,
    defaultForRoute: String?, lastModifiedTimeStamp: Long, lastModifiedById: String
) = za.co.elrebex.triplogbookandroid.models.TripReason(id, description, lastModifiedTimeStamp, createdById, createdByNames, !isDeleted,
    defaultForRoute, createdTimeStamp, lastModifiedById)
