/*
 * Chooses which geo fences to register within the 100 positions shared with beacons. The flag is
 * true only when the list had to be cut. For example, 95 fences and 10 beacons leave 90 positions,
 * so the 90 nearest are kept.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import app.model2.GeoFenceModel
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

internal suspend fun LocalGeoFence.Companion.getLocalGeoFencesToRegisterBasedOnUserLastLocationAndAvailablePositionsAsyncBody(
    database: ProjectDatabase,
    scope: CoroutineScope
): Pair<Boolean, List<GeoFenceModel>?> {
    val allGeoFences = getGeoFencesAsync(
        database,
        scope
    ).await() ?: return Pair(false, null)

    if (allGeoFences.isEmpty()) return Pair(false, null)

    val beaconCount = LocalBeacon.getBeaconCountAsync(
        database, scope
    ).await()
    // Geo fences and beacons share 100 registration positions.
    val availablePositions = 100 - beaconCount

    if (allGeoFences.size<=availablePositions) return Pair(false, allGeoFences)

    val geoFences = allGeoFences.sortedWith(
        PositionComparator()
    )

    // If beacons exceed 100, the count clamps to zero and this returns true with an empty list.
    return Pair(true, ArrayList(geoFences.take(availablePositions.coerceAtLeast(0))))
}
