/*
 * Counts stored LocalPlace rows, logging any database failure and returning 0 in that case rather
 * than throwing.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.entities.countAsync

suspend fun RepositoryDraraRex.countLocalPlaces(): Int {
    // IntRef's element starts at 0, which stays the result if countAsync or await throws.
    var savedCount = Ref.IntRef()
    try {
        savedCount.element = LocalPlace.countAsync(database, scope).await()
    } catch (exception: Exception) {
        logDbError(DeviceHelper.errorTag(20), exception)
    }
    return savedCount.element
}
