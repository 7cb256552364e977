/*
 * Converts the record of the last triggered geofence between its stored entity and its model, in
 * both directions. The transition is stored as the enum's key and read back with valueOf. The two
 * constructors take their arguments in different orders.
 */
package app.mapper;

import app.model2.GeoFenceLastTriggered;
import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceLastTriggered;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class GeoFenceLastTriggeredMapper {
    public static final GeoFenceLastTriggeredMapper instance = new GeoFenceLastTriggeredMapper();

    public final GeoFenceLastTriggered toModel(LocalGeoFenceLastTriggered localItem) {
        // valueOf throws IllegalArgumentException if the stored transition string is not exactly a
        // constant name.
        return new GeoFenceLastTriggered(
                localItem.getLastTriggeredGeoFencePlaceId(),
				ProjectConstants.EnumRegionTransition.valueOf(localItem.getLastTriggeredTransition()),
				localItem.getLastTriggeredDateTimeUTCLong(),
				localItem.getLastTriggeredWasFalseAlarm());
    }

    public final LocalGeoFenceLastTriggered toEntity(GeoFenceLastTriggered modelItem) {
        // The entity constructor takes the date first and the place id second, the reverse of the
        // model constructor above.
        return new LocalGeoFenceLastTriggered(
                modelItem.getLastTriggeredDateTimeUtc(),
                modelItem.getLastTriggeredGeoFencePlaceId(),
                modelItem.getLastTriggeredTransition().getKey(),
				modelItem.getLastTriggerWasFalseAlarm());
    }
}
