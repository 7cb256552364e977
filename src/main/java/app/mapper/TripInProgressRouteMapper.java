/*
 * Converts a route waypoint of the trip in progress between its stored row and its model. toModel
 * attaches the waypoint's points by passing each stored polyline row through
 * TripInProgressPolylineMapper. toLocal writes only the route fields, so the points must be stored
 * separately.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolyline;
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRoute;
import za.co.elrebex.triplogbookandroid.models.TripInProgressRoute;

public final class TripInProgressRouteMapper {
    public static final TripInProgressRouteMapper instance = new TripInProgressRouteMapper();

    /**
     * A null or empty polylines list gives the model an empty, non-null point list; rows are
     * converted in the order given.
     */
    public final TripInProgressRoute toModel(LocalTripInProgressRoute entity, List polylines) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        ArrayList models = new ArrayList();
        if (polylines != null && !polylines.isEmpty()) {
            Iterator it = polylines.iterator();
            while (it.hasNext()) {
                models.add(TripInProgressPolylineMapper.instance.toModel((LocalTripInProgressPolyline) it.next()));
            }
        }
        return new TripInProgressRoute(entity.getRouteWaypointId(), entity.getLogDateTimeUTCLong(), entity.getLocationDateTimeUTCLong(), entity.getLocationLatitude(), entity.getLocationLongitude(), entity.getLocationHorizontalAccuracyMeters(), entity.getLocationDistanceFromPreviousLocationInMeters(), models, entity.getTheSpeedInMetersPerSecondOverGround(), entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
    }

    public static LocalTripInProgressRoute toLocal(TripInProgressRoute modelItem) {
        Intrinsics.checkNotNullParameter(modelItem, "modelItem");
        // The argument order here differs from the model's getters: distance comes before
        // accuracy, and the waypoint id follows the location fields. Any edit must keep each value
        // in its matching constructor position.
        return new LocalTripInProgressRoute(modelItem.getLogDateTimeUTCLong(), modelItem.getLocationDateTimeUTCLong(), modelItem.getLocationLatitude(), modelItem.getLocationLongitude(), modelItem.getLocationDistanceFromPreviousLocationInMeters(), modelItem.getLocationHorizontalAccuracyMeters(), modelItem.getRouteWaypointId(), modelItem.getLogSpeedInMetersPerSecondOverGround(), modelItem.getLogSpeedInMetersPerSecondOverGroundAccuracy());
    }
}
