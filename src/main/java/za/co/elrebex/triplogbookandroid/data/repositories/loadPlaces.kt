/*
 * Fills the caller's ref with all stored places by awaiting the entity's async query, which is
 * started on the repository scope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.models.Place

suspend fun RepositoryDraraRex.loadPlaces(ref: Ref.ObjectRef<List<Place>?>) {
    try {
        ref.element = LocalPlace.getPlacesAsync(getDatabase(), this.scope).await()
    } catch (ex: Exception) {
        // Failures are only logged, so ref keeps its earlier value.
        logDbError(DeviceHelper.errorTag(20), ex)
    }
}
