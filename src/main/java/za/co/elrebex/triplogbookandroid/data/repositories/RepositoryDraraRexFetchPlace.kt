/*
 * Loads one LocalPlace by id, giving null both when none matches and when the query throws.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.entities.getAsync

suspend fun RepositoryDraraRex.getPlace(placeId: String): LocalPlace? {
    // ObjectRef starts null, which is the result after a logged failure.
    var localBox = Ref.ObjectRef<LocalPlace?>()
    try {
        localBox.element = LocalPlace.getAsync(database, scope, placeId).await()
    } catch(exception: Exception) {
        logDbError(DeviceHelper.errorTag(20), exception)
    }
    return localBox.element
}
