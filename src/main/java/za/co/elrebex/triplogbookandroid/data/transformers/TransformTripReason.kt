package za.co.elrebex.triplogbookandroid.data.transformers

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripReason
import za.co.elrebex.triplogbookandroid.models.TripReason

/**
 * Converts trip reasons between the LocalTripReason row and the TripReason model. The model's
 * defaultForRoute carries the places the reason is the default for, when they were looked up.
 */
object TransformTripReason {
    fun fromEntity(entity: LocalTripReason, usedInPlaces: String?): TripReason = TripReason(
        entity.tripReasonId,
        entity.tripReasonDescription,
        entity.tripReasonLastModifiedUTCLong,
        entity.tripReasonLastModifiedById,
        entity.tripReasonLastModifiedByName,
        true,
        usedInPlaces,
        entity.localRelatedTableModifiedUTCLong,
        entity.tripReasonConnectedToUserId
    )

    fun toTripReason(entity: LocalTripReason, usedInPlaces: String?): TripReason = fromEntity(entity, usedInPlaces)

    fun toEntity(reason: TripReason): LocalTripReason = LocalTripReason(
        reason.tripReasonId,
        reason.tripReasonDescription,
        reason.tripReasonLastModifiedById,
        reason.tripReasonLastModifiedByName,
        reason.lastModifiedAt,
        false,
        reason.cachedTime,
        reason.tripReasonConnectedToUserId
    )

    fun fromTripReason(reason: TripReason): LocalTripReason = toEntity(reason)
}
