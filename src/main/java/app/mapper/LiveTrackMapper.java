/*
 * Turns the stored live-track points of a trip in progress into PolylineItem models, either one
 * point or a whole list at a time. Each field is copied unchanged: time, position, accuracy
 * radius, distance to the previous point, and ground speed with its accuracy.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.List;

import app.model2.PolylineItem;
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack;

public final class LiveTrackMapper {
    public static final LiveTrackMapper instance = new LiveTrackMapper();

    public final PolylineItem toModel(LocalTripInProgressLiveTrack localItem) {
        return new PolylineItem(
                localItem.getLogDateTimeUTC(),
                localItem.getLogLatitude(),
                localItem.getLogLongitude(),
                localItem.getLogAccuracyRadiusInMeters(),
                localItem.getLogDistanceToPrevious(),
                localItem.getTheSpeedInMetersPerSecondOverGround(),
				localItem.getTheSpeedInMetersPerSecondOverGroundAccuracy());
    }

    /**
     * The output keeps the input's order and size, and an empty list gives an empty ArrayList. An
     * element of another type throws ClassCastException.
     */
    public final ArrayList toModels(List entities) {
        ArrayList arrayList = new ArrayList();

        for (Object entity : entities) {
            arrayList.add(toModel((LocalTripInProgressLiveTrack) entity));
        }
        
        return arrayList;
    }
}
