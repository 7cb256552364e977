/*
 * Immutable value that pairs a polyline id with a Marker, with equality and hashing over both
 * fields, so two instances with the same id but different markers are not equal.
 */
package app.map;

import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.internal.Intrinsics;

public final class PolylineInfoWindowMarker {
    public final String polylineId;
    public final Marker hiddenMarker;

    public PolylineInfoWindowMarker(String polylineId, Marker polylineHiddenMarker) {
        Intrinsics.checkNotNullParameter(polylineId, "polylineId");
        Intrinsics.checkNotNullParameter(polylineHiddenMarker, "polylineHiddenMarker");
        this.polylineId = polylineId;
        this.hiddenMarker = polylineHiddenMarker;
    }

    public final Marker getHiddenMarker() {
        return this.hiddenMarker;
    }

    public final String getPolylineId() {
        return this.polylineId;
    }

    /**
     * Marker equality is delegated to the Marker class's own equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PolylineInfoWindowMarker)) {
            return false;
        }
        PolylineInfoWindowMarker polylineInfoWindowMarker = (PolylineInfoWindowMarker) obj;
        if (!Intrinsics.areEqual(this.polylineId, polylineInfoWindowMarker.polylineId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hiddenMarker, polylineInfoWindowMarker.hiddenMarker)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Same 31-multiplier scheme as equals' field order: id hash times 31 plus marker hash,
        // with int overflow wrapping.
        return (this.polylineId.hashCode() * 31) + this.hiddenMarker.hashCode();
    }

    public String toString() {
        // Labels the marker as polylineHiddenMarker, the constructor parameter name, not the field
        // name.
        return "PolylineInfoWindowMarker(polylineId=" + this.polylineId + ", polylineHiddenMarker=" + this.hiddenMarker + ")";
    }
}
