/*
 * Converts the given GeoFenceModel to its entity form through the shared mapper and inserts it
 * with the geo fence DAO.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import app.mapper.GeoFenceMapper
import app.model2.GeoFenceModel
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

internal suspend fun LocalGeoFence.Companion.insertLocalGeoFenceAsyncBody(
    database: ProjectDatabase,
    geoFence: GeoFenceModel
) {
    database.localGeoFenceDao().insert(GeoFenceMapper.instance.toGeoFenceEntity(geoFence))
}
