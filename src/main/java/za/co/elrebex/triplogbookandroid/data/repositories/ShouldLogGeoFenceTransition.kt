/*
 * Writes into the caller's boolean holder whether a geofence transition of the given kind should
 * be logged, as decided by the stored geofence data.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.brivevo.librarylocation.LibraryLocationConstants
import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFence
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.entities.shouldLogTransition

internal suspend fun RepositoryBackgroundTripTrigger.shouldLogGeoFenceTransition(
    transition: LibraryLocationConstants.EnumLibraryLocationFenceTransition,
    state: Ref.BooleanRef
) {
    try {
        // If the lookup throws, the flag keeps whatever the caller set beforehand, so that default
        // decides the outcome.
        state.element = LocalGeoFence.shouldLogTransition(transition, getDatabase(), scope).await()
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
