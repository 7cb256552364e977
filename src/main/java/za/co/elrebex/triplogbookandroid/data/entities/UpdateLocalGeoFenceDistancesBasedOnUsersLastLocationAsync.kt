/*
 * Stores, for each local geo fence, its distance to the latest logged location, and returns that
 * location, or null if none exists, to the caller.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import za.co.brivevo.librarymaps.LibraryMapUtils
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

fun LocalGeoFence.Companion.updateLocalGeoFenceDistancesBasedOnUsersLastLocationAsync(
    database: ProjectDatabase,
    scope: CoroutineScope
): Deferred<LatLng?> = scope.async {
    val lastKnownLocation = LocalLastLocationLog.Companion.getLatestLocationAsync(database, scope).await()
    val list = LocalGeoFence.Companion.getLocalGeoFencesAsync(database, scope).await()
    // With a null or empty fence list, no rows change but the location is still returned.
    if(!list.isNullOrEmpty()) {
        list.forEach { localGeoFence ->
            var distance = 10000f
            if(lastKnownLocation != null) {
                distance = LibraryMapUtils.distanceBetween(
                    lat1 = localGeoFence.latitude,
                    lon1 = localGeoFence.longitude,
                    lat2 = lastKnownLocation.latitude,
                    lon2 = lastKnownLocation.longitude
                )
            }
            // Rows are updated one at a time through the DAO, and the distance is truncated, so
            // 152.9 is stored as 152.
            database.localGeoFenceDao().updateDistance(
                localGeoFence.id,
                distance.toLong()
            )
        }
    }

    return@async lastKnownLocation
}
