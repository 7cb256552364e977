/*
 * Immutable holder of an optional explanation sentence, an optional list of bullet points and one
 * flag, with equality and hashing over all three; nothing is null-checked.
 */
package app.model2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionWhyResult2 {
    public final String whySingle;
    public final List whyBullets;
    /**
     * Read through getBeforeBackground, not an is-prefixed getter, despite the field name.
     */
    public final boolean isBeforeBackground;

    public LocationPermissionWhyResult2(String whySingle, List whyBullets, boolean isBeforeBackground) {
        this.whySingle = whySingle;
        this.whyBullets = whyBullets;
        this.isBeforeBackground = isBeforeBackground;
    }

    public final List getWhyBullets() {
        return this.whyBullets;
    }

    public final String getWhySingle() {
        return this.whySingle;
    }

    public final boolean getBeforeBackground() {
        return this.isBeforeBackground;
    }

    public String toString() {
        // Logged under the label
        // SetupManagerLocationPermissionWhyResultForegroundTrackingAccuracy, not this class name.
        return "SetupManagerLocationPermissionWhyResultForegroundTrackingAccuracy(whySingle=" + this.whySingle + ", whyBullets=" + this.whyBullets + ", isBeforeBackground=" + this.isBeforeBackground + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationPermissionWhyResult2)) {
            return false;
        }
        LocationPermissionWhyResult2 locationPermissionWhyResult2 = (LocationPermissionWhyResult2) obj;
        // Bullet lists compare by the List contract, element by element in order.
        return Intrinsics.areEqual(this.whySingle, locationPermissionWhyResult2.whySingle) && Intrinsics.areEqual(this.whyBullets, locationPermissionWhyResult2.whyBullets) && this.isBeforeBackground == locationPermissionWhyResult2.isBeforeBackground;
    }

    public int hashCode() {
        String whySingle = this.whySingle;
        // Fold order differs from LocationPermissionTripResult: the string comes first and the
        // flag last, so (null, null, true) hashes to (0*31+0)*31+1231 = 1231.
        int hashCode = (whySingle == null ? 0 : whySingle.hashCode()) * 31;
        List whyBullets = this.whyBullets;
        return ((hashCode + (whyBullets != null ? whyBullets.hashCode() : 0)) * 31) + Boolean.hashCode(this.isBeforeBackground);
    }
}
