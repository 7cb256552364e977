/*
 * Bundles two flags with an optional one-line explanation and an optional list of bullet points,
 * as an immutable value with equality over all four fields. No argument is null-checked, so
 * whySingle and whyBullets can both be null, and every consumer of their getters must handle that.
 */
package app.model2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionTripResult {
    public final boolean contextTrackingAlongTripRoute;
    public final boolean beforeBackground;
    public final String whySingle;
    /**
     * Raw List stored as given, not copied; its element type is not enforced here.
     */
    public final List whyBullets;


    public LocationPermissionTripResult(boolean contextTrackingAlongTripRoute, boolean beforeBackground, String whySingle, List whyBullets) {
        this.contextTrackingAlongTripRoute = contextTrackingAlongTripRoute;
        this.beforeBackground = beforeBackground;
        this.whySingle = whySingle;
        this.whyBullets = whyBullets;
    }

    public final List getWhyBullets() {
        return this.whyBullets;
    }

    public final String getWhySingle() {
        return this.whySingle;
    }

    public final boolean getBeforeBackground() {
        return this.beforeBackground;
    }

    public final boolean getContextTrackingAlongTripRoute() {
        return this.contextTrackingAlongTripRoute;
    }

    public String toString() {
        // The printed label and field names (the SetupManager prefix and the is-prefixed flags)
        // differ from this class and its fields, so log lines will not show the class name.
        return "SetupManagerLocationPermissionWhyResultForegroundTripTrigger(isContextTrackingAlongTripRoute=" + this.contextTrackingAlongTripRoute + ", isBeforeBackground=" + this.beforeBackground + ", whySingle=" + this.whySingle + ", whyBullets=" + this.whyBullets + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationPermissionTripResult)) {
            return false;
        }
        LocationPermissionTripResult locationPermissionTripResult = (LocationPermissionTripResult) obj;
        return this.contextTrackingAlongTripRoute == locationPermissionTripResult.contextTrackingAlongTripRoute && this.beforeBackground == locationPermissionTripResult.beforeBackground && Intrinsics.areEqual(this.whySingle, locationPermissionTripResult.whySingle) && Intrinsics.areEqual(this.whyBullets, locationPermissionTripResult.whyBullets);
    }

    public int hashCode() {
        // Both flags fold first, then the nullable fields, with 0 for null. For (true, false,
        // null, null): (1231*31+1237)*31 = 1221338, then 1221338*31 = 37861478.
        int hashCode = ((Boolean.hashCode(this.contextTrackingAlongTripRoute) * 31) + Boolean.hashCode(this.beforeBackground)) * 31;
        String whySingle = this.whySingle;
        int hashCode2 = (hashCode + (whySingle == null ? 0 : whySingle.hashCode())) * 31;
        List whyBullets = this.whyBullets;
        return hashCode2 + (whyBullets != null ? whyBullets.hashCode() : 0);
    }
}
