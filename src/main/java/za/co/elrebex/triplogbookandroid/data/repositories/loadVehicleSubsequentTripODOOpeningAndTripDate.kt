/*
 * Queries the vehicle's subsequent-trip data relative to a trip end time and trip id. It stores
 * the returned Pair of a Double? and a Long? in the caller's ref.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex

suspend fun RepositoryDraraRex.loadVehicleSubsequentTripODOOpeningAndTripDate(ref: Ref.ObjectRef<Pair<Double?, Long?>?>, vehicleId: String, tripEndDateTimeUtcLong: Long, tripId: String) {
    try {
        // The pair itself may be null, which differs from a pair holding two nulls.
        ref.element = LocalDraraRex.getVehicleSubsequentTripAsync(vehicleId, tripEndDateTimeUtcLong, tripId, getDatabase(), scope).await()
    } catch (ex: Exception) {
        logDbError(DeviceHelper.errorTag(20), ex)
    }
}
