/*
 * Queries the vehicle's previous-trip record relative to a trip start time and trip id. The
 * returned VehiclePrevTripOdoClosingAndTripDate is placed in the caller's ref.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import app.model2.VehiclePrevTripOdoClosingAndTripDate

suspend fun RepositoryDraraRex.loadVehiclePreviousTripODOClosingAndTripDate(ref: Ref.ObjectRef<VehiclePrevTripOdoClosingAndTripDate?>, vehicleId: String, tripStartDateTimeUtcLong: Long, tripId: String) {
    try {
        // The start time and trip id are forwarded unchanged, and the entity query decides which
        // trip counts as previous.
        ref.element = LocalDraraRex.getVehiclePreviousTripAsync(vehicleId, tripStartDateTimeUtcLong, tripId ,getDatabase(), scope).await()
    } catch (ex: Exception) {
        logDbError(DeviceHelper.errorTag(20), ex)
    }
}
