/*
 * Counts stored LocalDraraRex trip rows; a failed query is logged and returns 0.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import app.device.DeviceHelper

suspend fun RepositoryDraraRex.countLocalTrips(): Int {
    // Starts at 0, the value returned when the count throws.
    var resultCount = Ref.IntRef()
    try {
        resultCount.element = LocalDraraRex.countAsync(database, scope).await()
    } catch(exception: Exception) {
        logDbError(DeviceHelper.errorTag(20), exception)
    }
    return resultCount.element
}
