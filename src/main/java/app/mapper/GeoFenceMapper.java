/*
 * Builds a GeoFenceModel from either a stored geofence or a stored place, and turns a model back
 * into a stored geofence. Both model builders pass true for the same two boolean constructor
 * arguments. A place has no distance from the user's last location, so it gets 0. Going back to
 * LocalGeoFence keeps only id, name, distance, coordinates and radius, so the two flags are not
 * stored.
 */
package app.mapper;

import app.model2.GeoFenceModel;
import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFence;
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace;

public final class GeoFenceMapper {
    public static final GeoFenceMapper instance = new GeoFenceMapper();

    public final GeoFenceModel toGeoFenceModel(LocalGeoFence localItem) {
        // The two boolean arguments are always true here, whatever the entity holds.
        return new GeoFenceModel(
                localItem.getGeoFenceId(),
                localItem.getGeoFenceName(),
				localItem.getGeoFenceLatitude(),
				localItem.getGeoFenceLongitude(),
				localItem.getGeoFenceRadius(),
                true,
                true,
				localItem.getGeoFenceDistanceFromUserLastLocation());
    }

    public final GeoFenceModel toPlaceModel(LocalPlace localItem) {
        // The place radius in meters fills the radius slot, and the distance is fixed at 0L.
        return new GeoFenceModel(
                localItem.getPlaceId(),
                localItem.getPlaceDescription(),
				localItem.getPlaceLatitude(),
				localItem.getPlaceLongitude(),
                localItem.getPlaceRadiusMeters(),
                true,
                true,
                0L);
    }

    public final LocalGeoFence toGeoFenceEntity(GeoFenceModel modelItem) {
        // The entity constructor takes the distance third, before latitude and longitude, unlike
        // the model constructor.
        return new LocalGeoFence(
                modelItem.getGeoFenceId(),
                modelItem.getGeoFenceName(),
				modelItem.getGeoFenceDistanceFromUserLastLocation(),
                modelItem.getGeoFenceLatitude(),
                modelItem.getGeoFenceLongitude(),
				modelItem.getGeoFenceRadius());
    }

    // The name the geofence companion uses for toGeoFenceEntity.
    public final LocalGeoFence toLocalGeoFence(GeoFenceModel modelItem) {
        return toGeoFenceEntity(modelItem);
    }
}
