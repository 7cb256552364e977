/*
 * Immutable pairing of a start and an end LatLng, each with an optional text label. Only the
 * coordinates are null-checked, so either description may be null. Equality and hashing cover all
 * four fields in the order start point, start label, end point, end label.
 */
package app.model2;

import com.google.android.gms.maps.model.LatLng;
import kotlin.jvm.internal.Intrinsics;

public final class LaunchMapAppWithCoords {
    public final LatLng fromCoord;
    public final String fromDescription;

    public final LatLng toCoord;

    public final String toDescription;

    public LaunchMapAppWithCoords(LatLng fromCoord, String fromDescription, LatLng toCoord, String toDescription) {
        // A null coordinate fails here with an exception naming the parameter, which is why
        // hashCode can call the fromCoord and toCoord hashCode directly.
        Intrinsics.checkNotNullParameter(fromCoord, "fromCoord");
        Intrinsics.checkNotNullParameter(toCoord, "toCoord");
        this.fromCoord = fromCoord;
        this.fromDescription = fromDescription;
        this.toCoord = toCoord;
        this.toDescription = toDescription;
    }


    public final LatLng getFromCoord() {
        return this.fromCoord;
    }

    public final String getFromDescription() {
        return this.fromDescription;
    }

    public final LatLng getToCoord() {
        return this.toCoord;
    }

    public final String getToDescription() {
        return this.toDescription;
    }

    public String toString() {
        return "LaunchMapAppWithCoords(fromCoord=" + this.fromCoord + ", fromDescription=" + this.fromDescription + ", toCoord=" + this.toCoord + ", toDescription=" + this.toDescription + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchMapAppWithCoords)) {
            return false;
        }
        LaunchMapAppWithCoords launchMapAppWithCoords = (LaunchMapAppWithCoords) obj;
        // Coordinates compare through LatLng's own equals; a null label only equals a null label.
        return Intrinsics.areEqual(this.fromCoord, launchMapAppWithCoords.fromCoord) && Intrinsics.areEqual(this.fromDescription, launchMapAppWithCoords.fromDescription) && Intrinsics.areEqual(this.toCoord, launchMapAppWithCoords.toCoord) && Intrinsics.areEqual(this.toDescription, launchMapAppWithCoords.toDescription);
    }

    public int hashCode() {
        // Fold order matters for the value: start point, start label (0 if null), end point, end
        // label, with each step multiplied by 31.
        int hashCode = this.fromCoord.hashCode() * 31;
        String fromDescription = this.fromDescription;
        int hashCode2 = (((hashCode + (fromDescription == null ? 0 : fromDescription.hashCode())) * 31) + this.toCoord.hashCode()) * 31;
        String toDescription = this.toDescription;
        return hashCode2 + (toDescription != null ? toDescription.hashCode() : 0);
    }
}
