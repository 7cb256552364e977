/*
 * Builds TripInProgressPolyline models either from stored polyline rows or from raw PolylineItem
 * points recorded for one route waypoint. The row path copies every field, including the stored
 * polyline id. The item path gives each point a fresh random id and tags every point with the
 * supplied waypoint id.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.Iterator;

import app.device.DeviceHelper;
import app.model2.PolylineItem;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolyline;
import za.co.elrebex.triplogbookandroid.models.TripInProgressPolyline;

public final class TripInProgressPolylineMapper {
    public static final TripInProgressPolylineMapper instance = new TripInProgressPolylineMapper();

    public final TripInProgressPolyline toModel(LocalTripInProgressPolyline entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        return new TripInProgressPolyline(entity.getRouteWaypointId(), entity.getLogPolylineId(), entity.getLogDateTimeUTCLong(), entity.getLogLatitude(), entity.getLogLongitude(), entity.getLogDistanceToPrevious(), entity.getLogAccuracyRadiusInMeters(), entity.getTheSpeedInMetersPerSecondOverGround(), entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
    }

    /**
     * Returns null, not an empty list, when polylineItems is null, and an empty list for empty
     * input. Order is kept. Converting the same items twice gives different polyline ids, because
     * every point gets a fresh random UUID.
     */
    public final ArrayList toPolylinesForWaypoint(String forRouteWaypointId, ArrayList polylineItems) {
        Intrinsics.checkNotNullParameter(forRouteWaypointId, "forRouteWaypointId");
        if (polylineItems == null) {
            return null;
        }
        ArrayList polylines = new ArrayList();
        Iterator it = polylineItems.iterator();
        while (it.hasNext()) {
            PolylineItem polylineItem = (PolylineItem) it.next();
            polylines.add(new TripInProgressPolyline(forRouteWaypointId, DeviceHelper.instance.randomUuid(), polylineItem.getLogDateTimeUTCLong(), polylineItem.getLogLatitude(), polylineItem.getLogLongitude(), polylineItem.getLogDistanceToPrevious(), polylineItem.getLogAccuracyRadiusInMeters(), polylineItem.getLogSpeedInMetersPerSecondOverGround(), polylineItem.getLogSpeedInMetersPerSecondOverGroundAccuracy()));
        }
        return polylines;
    }
}
