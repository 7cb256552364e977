/*
 * Turns stored live-track rows into the map library's polyline coordinate list, keeping only each
 * row's latitude and longitude, in the given order.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import za.co.brivevo.librarymaps.polyline.LibraryMapsPolylineCoord;
import za.co.brivevo.librarymaps.polyline.LibraryMapsPolylineCoords;
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack;

public final class TripLiveTrackMapper {
    public static final TripLiveTrackMapper instance = new TripLiveTrackMapper();

    /**
     * An empty list gives an empty coordinate list, while a null list fails the non-null check.
     */
    public final LibraryMapsPolylineCoords toPolylineCoords(List entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        ArrayList coords = new ArrayList();
        Iterator it = entities.iterator();
        while (it.hasNext()) {
            coords.add(toPolylineCoord((LocalTripInProgressLiveTrack) it.next()));
        }
        return new LibraryMapsPolylineCoords(coords);
    }

    /**
     * This method does no null check of its own, so a null row throws NullPointerException.
     */
    public final LibraryMapsPolylineCoord toPolylineCoord(LocalTripInProgressLiveTrack localTripInProgressLiveTrack) {
        return new LibraryMapsPolylineCoord(localTripInProgressLiveTrack.getLogLatitude(), localTripInProgressLiveTrack.getLogLongitude());
    }
}
