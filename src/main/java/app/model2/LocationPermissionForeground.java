/*
 * Pairs a flag with an optional single string and an optional list of bullet strings, as one
 * immutable value. The string and the list may both be null, and equality and hashing handle that.
 */
package app.model2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionForeground {
    public final boolean isContextTrackingAlongTripRoute;
    public final String whySingle;
    /**
     * Raw list with no element type. Equality compares its elements in order.
     */
    public final List whyBullets;

    public LocationPermissionForeground(boolean isContextTrackingAlongTripRoute, String whySingle, List whyBullets) {
        this.isContextTrackingAlongTripRoute = isContextTrackingAlongTripRoute;
        this.whySingle = whySingle;
        this.whyBullets = whyBullets;
    }

    public final List getWhyBullets() {
        return this.whyBullets;
    }

    public final String getWhySingle() {
        return this.whySingle;
    }

    public final boolean isContextTrackingAlongTripRoute() {
        return this.isContextTrackingAlongTripRoute;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LocationPermissionForeground)) {
            return false;
        } else {
            LocationPermissionForeground that = (LocationPermissionForeground)other;
            // The flag is compared first, then the string and the list with null-safe areEqual.
            if (this.isContextTrackingAlongTripRoute != that.isContextTrackingAlongTripRoute) {
                return false;
            } else if (!Intrinsics.areEqual(this.whySingle, that.whySingle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.whyBullets, that.whyBullets)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // A null string or list contributes 0. For example, a false flag with both null gives
        // 1237*31*31.
        int result = Boolean.hashCode(this.isContextTrackingAlongTripRoute) * 31;
        String whySingle = this.whySingle;
        result = (result + (whySingle == null ? 0 : whySingle.hashCode())) * 31;
        List whyBullets = this.whyBullets;
        return result + (whyBullets != null ? whyBullets.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The label is not the class name; logs show this text.
        return "SetupManagerLocationPermissionWhyResultForeground(isContextTrackingAlongTripRoute=" + this.isContextTrackingAlongTripRoute + ", whySingle=" + this.whySingle + ", whyBullets=" + this.whyBullets + ")";
    }
}
