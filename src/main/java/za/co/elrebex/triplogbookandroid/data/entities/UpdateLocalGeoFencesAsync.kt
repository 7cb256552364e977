/*
 * Makes the stored geo fences match a full incoming list. An empty list deletes them all; when
 * nothing is stored, every fence is inserted. Otherwise both sides are matched by geoFenceId and
 * sorted into additions, changes and deletions, which are applied in that order, each call joined
 * before the next.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.mapper.GeoFenceMapper
import app.model2.GeoFenceModel
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

fun LocalGeoFence.Companion.updateLocalGeoFencesAsync(
    updates: List<GeoFenceModel>,
    database: ProjectDatabase,
    scope: CoroutineScope
): Deferred<Unit> = scope.async {
    // An empty incoming list is treated as "no fences", not "no changes".
    if(updates.isNullOrEmpty()) {
        LocalGeoFence.Companion.deleteAllLocalGeoFencesAsync(
            database = database,
            scope = scope
        ).join()
        return@async
    }

    // Stored rows are mapped to GeoFenceModel so they can be compared with incoming fences using
    // equals.
    val dbFences = LocalGeoFence.Companion.getLocalGeoFencesAsync(
        database,
        this
    ).await()?.map { GeoFenceMapper.instance.toGeoFenceModel(it) }

    if(dbFences.isNullOrEmpty()) {
        for(fence in updates) {
            LocalGeoFence.Companion.addLocalGeoFenceAsync(
                localGeoFence = fence,
                database = database,
                scope = this
            ).join()
        }
        return@async
    }

    val additions = ArrayList<GeoFenceModel>()
    val chanegs = ArrayList<GeoFenceModel>()
    val deletes = ArrayList<GeoFenceModel>()

    // For example, with stored {1,2} and incoming {2',3}: 3 is added, 2' is changed if it differs
    // from 2, and 1 is deleted.
    updates.forEach { fence ->
        val dbFence = dbFences.find { it.geoFenceId == fence.geoFenceId }
        if(dbFence == null) {
            additions.add(fence)
        } else {
            // A matched fence equal to the stored one is skipped.
            if(dbFence != fence) {
                chanegs.add(fence)
            }
        }
    }

    // Each lookup scans the whole other list.
    dbFences.forEach { dbFence ->
        val isDeleted = updates.find { it.geoFenceId == dbFence.geoFenceId } == null
        if(isDeleted) {
            deletes.add(dbFence)
        }
    }

    additions.forEach { frence ->
        LocalGeoFence.Companion.addLocalGeoFenceAsync(
            localGeoFence = frence,
            database = database,
            scope = this
        ).join()
    }
    chanegs.forEach { fence ->
        LocalGeoFence.Companion.updateLocalGeoFenceAsync(
            localGeoFence = fence,
            database = database,
            scope = this
        ).join()
    }

    // Deletion goes by geoFenceId only.
    deletes.forEach { fence ->
        LocalGeoFence.Companion.deleteLocalGeoFenceAsync(
            localGeoGenceId = fence.geoFenceId,
            database = database,
            scope = this
        ).join()
    }
}
