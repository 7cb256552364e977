/*
 * Returns the stored geo fence entities unmapped, exactly as the DAO gives them; null passes
 * through.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

internal suspend fun LocalGeoFence.Companion.getLocalGeoFencesAsyncBody(
    database: ProjectDatabase
): List<LocalGeoFence>? =
    database.localGeoFenceDao().getAll()
