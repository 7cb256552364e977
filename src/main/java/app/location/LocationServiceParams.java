/*
 * Immutable settings for location updates: the preferred provider, the minimum time between
 * updates, the minimum distance between updates and a maximum wait. Units differ per field:
 * milliseconds as a long, meters as a float and seconds as an int. Nothing is range-checked. Only
 * the provider is checked for null, and equals, hashCode and toString cover all four fields.
 */
package app.location;

import za.co.brivevo.librarylocation.LibraryLocationConstants;
import kotlin.jvm.internal.Intrinsics;

public final class LocationServiceParams {
    public final float minimumDistanceMeters;
    public final long minimumTimeIntervalMillis;
    public final LibraryLocationConstants.EnumLibraryLocationServicesPreferredProvider preferredProvider;
    /**
     * Whole seconds, unlike the millisecond time interval above.
     */
    public final int maxWaitTimeSeconds;

    /**
     * Time comes before distance here, the reverse of the field declarations. Integer literals
     * widen to both long and float, so swapping the time and distance arguments compiles without a
     * warning.
     */
    public LocationServiceParams(
            LibraryLocationConstants.EnumLibraryLocationServicesPreferredProvider preferredLibraryLocationUpdateProvider,
            long minimumTimeIntervalMillis,
            float minimumDistanceMeters,
            int maxWaitTimeSeconds
    ) {
        Intrinsics.checkNotNullParameter(preferredLibraryLocationUpdateProvider, "preferredLibraryLocationUpdateProvider");
        this.preferredProvider = preferredLibraryLocationUpdateProvider;
        this.minimumTimeIntervalMillis = minimumTimeIntervalMillis;
        this.minimumDistanceMeters = minimumDistanceMeters;
        this.maxWaitTimeSeconds = maxWaitTimeSeconds;
    }

    public final int getMaxWaitTimeSeconds() {
        return this.maxWaitTimeSeconds;
    }

    public final float getMinimumDistanceMeters() {
        return this.minimumDistanceMeters;
    }

    public final long getMinimumTimeIntervalMillis() {
        return this.minimumTimeIntervalMillis;
    }

    public final LibraryLocationConstants.EnumLibraryLocationServicesPreferredProvider getPreferredProvider() {
        return this.preferredProvider;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationServiceParams)) {
            return false;
        }
        LocationServiceParams locationServiceParams = (LocationServiceParams) obj;
        if (this.preferredProvider != locationServiceParams.preferredProvider) {
            return false;
        }
        if (this.minimumTimeIntervalMillis != locationServiceParams.minimumTimeIntervalMillis) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with Float.hashCode below.
        if (Float.compare(this.minimumDistanceMeters, locationServiceParams.minimumDistanceMeters) != 0) {
            return false;
        }
        return this.maxWaitTimeSeconds == locationServiceParams.maxWaitTimeSeconds;
    }

    @Override
    public int hashCode() {
        // Multiply-by-31 fold in the same field order that equals uses.
        return (((((this.preferredProvider.hashCode() * 31) + Long.hashCode(this.minimumTimeIntervalMillis)) * 31) + Float.hashCode(this.minimumDistanceMeters)) * 31) + Integer.hashCode(this.maxWaitTimeSeconds);
    }

    @Override
    public String toString() {
        LibraryLocationConstants.EnumLibraryLocationServicesPreferredProvider provider = this.preferredProvider;
        long minimumTimeInterval = this.minimumTimeIntervalMillis;
        float minimumDistance = this.minimumDistanceMeters;
        int maxWaitTime = this.maxWaitTimeSeconds;
        return "LibraryLocationServiceParams(preferredLibraryLocationUpdateProvider=" + provider + ", minimumTimeIntervalBetweenUpdatesInMilliseconds=" + minimumTimeInterval + ", minimumDistanceBetweenLocationUpdatesInMeters=" + minimumDistance + ", maxWaitTimeForLocationInSeconds=" + maxWaitTime + ")";
    }
}
