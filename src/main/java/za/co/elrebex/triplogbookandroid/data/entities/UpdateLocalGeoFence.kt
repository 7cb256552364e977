/*
 * Maps a geofence model to its database entity through the shared mapper, then updates the
 * matching local row.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import app.mapper.GeoFenceMapper
import app.model2.GeoFenceModel
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

internal suspend fun GeoFenceModel.updateLocalGeoFence(database: ProjectDatabase) {
    database.localGeoFenceDao().update(GeoFenceMapper.instance.toGeoFenceEntity(this))
}
