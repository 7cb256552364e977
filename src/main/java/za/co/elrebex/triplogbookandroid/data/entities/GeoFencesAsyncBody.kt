/*
 * Loads all stored geo fences and maps each entity to a GeoFenceModel; a null DAO result stays
 * null.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import app.mapper.GeoFenceMapper
import app.model2.GeoFenceModel
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

internal suspend fun LocalGeoFence.Companion.getGeoFencesAsyncBody(
    database: ProjectDatabase
): List<GeoFenceModel>? =
    database.localGeoFenceDao().getAll()
        ?.map { GeoFenceMapper.instance.toGeoFenceModel(it) }
