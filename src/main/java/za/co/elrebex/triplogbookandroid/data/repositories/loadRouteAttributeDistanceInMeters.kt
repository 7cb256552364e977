/*
 * Looks up the stored route attributes for a start and end place pair. Only their distance in
 * meters goes back through the caller's ref.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalRouteAttributes
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.data.entities.getForPlacesAsync

suspend fun RepositoryDraraRex.loadRouteAttributeDistanceInMeters(ref: Ref.ObjectRef<Double?>, placeStart: Place, placeEnd: Place) {
    try {
        // A missing record becomes null through the safe call, not an exception.
        ref.element = LocalRouteAttributes.getForPlacesAsync(placeStart.placeId, placeEnd.placeId, getDatabase(), scope).await()?.distanceInMeters
    } catch (ex: Exception) {
        logDbError(DeviceHelper.errorTag(20), ex)
    }
}
