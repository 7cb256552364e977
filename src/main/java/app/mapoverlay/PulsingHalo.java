/*
 * A PulsingHaloMarker that also keeps its identifier, coordinate and GroundOverlay in its own
 * final fields and gives them value equality. Equality, hash and text form use only these three
 * fields.
 */
package app.mapoverlay;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.GroundOverlay;

import app.map2.PulsingHaloMarker;

import kotlin.jvm.internal.Intrinsics;

public final class PulsingHalo extends PulsingHaloMarker {

    public final String identifier;
    public final LatLng coordinate;
    public final GroundOverlay groundOverlay;

    public PulsingHalo(String identifier, LatLng coordinate, GroundOverlay groundOverlay) {
        // The superclass receives identifier and coordinate with null as its third argument; the
        // ground overlay is kept only in this class.
        super(identifier, coordinate, null);
        this.identifier = identifier;
        this.coordinate = coordinate;
        this.groundOverlay = groundOverlay;
    }

    // ===== ACCESSORS =====
    public final String getIdentifier2() {
        // Returns this class's own copy of the identifier.
        return this.identifier;
    }

    public final LatLng getCoordinate() {
        return this.coordinate;
    }

    public final GroundOverlay getGroundOverlay() {
        return this.groundOverlay;
    }

    // ===== EQUALS / HASHCODE / TO STRING =====
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PulsingHalo)) return false;
        PulsingHalo o = (PulsingHalo) other;
        // Compares only the three fields declared here, with nulls treated as equal by
        // Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.identifier, o.identifier)) return false;
        if (!Intrinsics.areEqual(this.coordinate, o.coordinate)) return false;
        if (!Intrinsics.areEqual(this.groundOverlay, o.groundOverlay)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // All three fields are dereferenced, so none may be null; the value is
        // 31*(31*identifier.hashCode()+coordinate.hashCode())+groundOverlay.hashCode().
        int result = this.identifier.hashCode();
        result = 31 * result + this.coordinate.hashCode();
        result = 31 * result + this.groundOverlay.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LibraryMapsGoogleMapPulsingHalo(" +
                "identifier=" + this.identifier + ", " +
                "coordinate=" + this.coordinate + ", " +
                "groundOverlay=" + this.groundOverlay +
                ")";
    }
}
