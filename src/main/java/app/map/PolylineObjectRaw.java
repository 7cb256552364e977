/*
 * Immutable holder for a polyline that has not been drawn: its id, its list of LatLng points and
 * its data source, the type PolylineCache stores. Equality and hashing cover all three fields and
 * compare the point list by content.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

import kotlin.jvm.internal.Intrinsics;

public final class PolylineObjectRaw {
    public final String polylineId;
    /**
     * The caller's list reference is kept as given, so later changes to that list show up here.
     */
    public final List<LatLng> polylineCoordinates;
    public final ProjectConstants.EnumTripRouteWaypointDataSource polylineSource;

    public PolylineObjectRaw(String polylineId, List<LatLng> polylineCoordinates, ProjectConstants.EnumTripRouteWaypointDataSource polylineSource) {
        Intrinsics.checkNotNullParameter(polylineId, "polylineId");
        Intrinsics.checkNotNullParameter(polylineCoordinates, "polylineCoordinates");
        Intrinsics.checkNotNullParameter(polylineSource, "polylineSource");
        this.polylineId = polylineId;
        this.polylineCoordinates = polylineCoordinates;
        this.polylineSource = polylineSource;
    }

    public final List<LatLng> getPolylineCoordinates() {
        return this.polylineCoordinates;
    }

    public final String getPolylineId() {
        return this.polylineId;
    }

    public final ProjectConstants.EnumTripRouteWaypointDataSource getPolylineSource() {
        return this.polylineSource;
    }

    public boolean equals(Object obj) {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof PolylineObjectRaw))
        {
            return false;
        }
        PolylineObjectRaw polylineObjectRaw = (PolylineObjectRaw) obj;
        if (!Intrinsics.areEqual(this.polylineId, polylineObjectRaw.polylineId))
        {
            return false;
        }
        // List.equals compares point by point in order, so the same points in a different order
        // are not equal.
        if (!Intrinsics.areEqual(this.polylineCoordinates, polylineObjectRaw.polylineCoordinates))
        {
            return false;
        }
        if (this.polylineSource != polylineObjectRaw.polylineSource)
        {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        // The list's hashCode is computed from its contents on each call, so it follows any later
        // change to the list.
        return ((this.polylineId.hashCode() * 31) + this.polylineCoordinates.hashCode()) * 31 + this.polylineSource.hashCode();
    }

    public String toString()
    {
        return "PolylineObjectRaw(polylineId=" + this.polylineId + ", polylineCoordinates=" + this.polylineCoordinates + ", polylineSource=" + this.polylineSource + ")";
    }
}
