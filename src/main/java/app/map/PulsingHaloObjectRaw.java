/*
 * Immutable value pairing a string identifier with one LatLng coordinate, with equality and
 * hashing over both fields. Two instances with the same identifier but different coordinates are
 * therefore distinct, for example as keys in a hash map.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class PulsingHaloObjectRaw {
    public final String identifier;
    public final LatLng coordinate;

    public PulsingHaloObjectRaw(String identifier, LatLng coordinate) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(coordinate, "coordinate");
        this.identifier = identifier;
        this.coordinate = coordinate;
    }

    public final LatLng getCoordinate() {
        return this.coordinate;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PulsingHaloObjectRaw)) {
            return false;
        }
        PulsingHaloObjectRaw pulsingHaloObjectRaw = (PulsingHaloObjectRaw) other;
        if (!Intrinsics.areEqual(this.identifier, pulsingHaloObjectRaw.identifier)) {
            return false;
        }
        // LatLng equality compares latitude and longitude values.
        if (!Intrinsics.areEqual(this.coordinate, pulsingHaloObjectRaw.coordinate)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Identifier hash times 31 plus coordinate hash.
        return (this.identifier.hashCode() * 31) + this.coordinate.hashCode();
    }

    public String toString() {
        return "PulsingHaloObjectRaw(identifier=" + this.identifier + ", coordinate=" + this.coordinate + ")";
    }
}
