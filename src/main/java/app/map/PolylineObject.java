/*
 * Immutable value that ties a drawn Polyline to its string id, a test flag and a data-source enum
 * value. Equality and hashing cover all four fields; the enum is compared by identity, which is
 * exact for enum constants.
 */
package app.map;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.Polyline;

public final class PolylineObject {
    public final String polylineId;
    public final Polyline polyline;
    /**
     * Set from the isTestPolyline constructor argument and read through isTestPolyline().
     */
    public final boolean testPolyline;
    public final ProjectConstants.EnumTripRouteWaypointDataSource polylineSource;

    public PolylineObject(String polylineId, Polyline polyline, boolean isTestPolyline, ProjectConstants.EnumTripRouteWaypointDataSource polylineSource) {
        Intrinsics.checkNotNullParameter(polylineId, "polylineId");
        Intrinsics.checkNotNullParameter(polyline, "polyline");
        Intrinsics.checkNotNullParameter(polylineSource, "polylineSource");
        this.polylineId = polylineId;
        this.polyline = polyline;
        this.testPolyline = isTestPolyline;
        this.polylineSource = polylineSource;
    }

    public final Polyline getPolyline() {
        return this.polyline;
    }

    public final String getPolylineId() {
        return this.polylineId;
    }

    public final ProjectConstants.EnumTripRouteWaypointDataSource getPolylineSource() {
        return this.polylineSource;
    }

    public final boolean isTestPolyline() {
        return this.testPolyline;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PolylineObject)) return false;
        PolylineObject polylineObject = (PolylineObject) obj;
        if (!Intrinsics.areEqual(this.polylineId, polylineObject.polylineId)) return false;
        // Polyline equality is delegated to the Polyline class's own equals.
        if (!Intrinsics.areEqual(this.polyline, polylineObject.polyline)) return false;
        if (this.testPolyline != polylineObject.testPolyline) return false;
        if (this.polylineSource != polylineObject.polylineSource) return false;
        return true;
    }

    public int hashCode() {
        // Folds the four field hashes left to right, multiplying by 31 before each addition;
        // overflow wraps as usual for int.
        return (((((this.polylineId.hashCode() * 31) + this.polyline.hashCode()) * 31) + Boolean.hashCode(this.testPolyline)) * 31) + this.polylineSource.hashCode();
    }

    public String toString() {
        // Prints the flag as isTestPolyline, matching the accessor rather than the field name.
        return "PolylineObject(polylineId=" + this.polylineId + ", polyline=" + this.polyline + ", isTestPolyline=" + this.testPolyline + ", polylineSource=" + this.polylineSource + ")";
    }
}
