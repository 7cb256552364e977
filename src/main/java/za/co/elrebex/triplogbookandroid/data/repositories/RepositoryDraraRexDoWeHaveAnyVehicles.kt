/*
 * Reports whether any LocalVehicle rows exist, using the same count query as countLocalVehicles.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.entities.countAsync

suspend fun RepositoryDraraRex.doWeHaveAnyVehicles(): Boolean {
    // BooleanRef starts false, so a failed query is logged and reads as having no vehicles.
    var savedDoWeHaveLocalVehicles = Ref.BooleanRef()
    try {
        // True only for a count of 1 or more; 0 gives false.
        savedDoWeHaveLocalVehicles.element = LocalVehicle.countAsync(database, scope).await() > 0
    } catch (exception: Exception) {
        logDbError(DeviceHelper.errorTag(20), exception)
    }
    return savedDoWeHaveLocalVehicles.element
}
