/*
 * Immutable settings for periodic location updates: a preferred accuracy, then the preferred and
 * fastest update intervals and a maximum wait time, all in milliseconds, and a smallest
 * displacement in meters. Only the accuracy enum is null-checked. No interval is validated against
 * another, so a fastest interval larger than the preferred one is stored as given. equals,
 * hashCode and toString cover all five fields.
 */
package app.location;

import za.co.brivevo.librarylocation.LibraryLocationConstants;
import kotlin.jvm.internal.Intrinsics;

public final class MajorLocationOptions {
    public final long fastestIntervalMillis;
    public final long maxWaitTimeMillis;
    /**
     * Whole meters as an int, unlike the float meters held by LocationServiceParams.
     */
    public final int smallestDisplacementMeters;
    public final long updateIntervalMillis;
    public final LibraryLocationConstants.EnumLibraryLocationFusedLocationAccuracy preferredAccuracy;

    /**
     * The three long arguments sit next to each other and share a type, so swapping them compiles
     * without a warning. The order is accuracy, preferred interval, fastest interval, max wait,
     * displacement.
     */
    public MajorLocationOptions(
            LibraryLocationConstants.EnumLibraryLocationFusedLocationAccuracy preferredAccuracy,
            long updateIntervalMillis,
            long fastestIntervalMillis,
            long maxWaitTimeMillis,
            int smallestDisplacementMeters
    ) {
        // hashCode calls preferredAccuracy.hashCode() directly, so this check keeps that call from
        // throwing later.
        Intrinsics.checkNotNullParameter(preferredAccuracy, "preferredAccuracy");
        this.preferredAccuracy = preferredAccuracy;
        this.updateIntervalMillis = updateIntervalMillis;
        this.fastestIntervalMillis = fastestIntervalMillis;
        this.maxWaitTimeMillis = maxWaitTimeMillis;
        this.smallestDisplacementMeters = smallestDisplacementMeters;
    }

    public final long getFastestIntervalMillis() {
        return this.fastestIntervalMillis;
    }

    public final long getUpdateIntervalMillis() {
        return this.updateIntervalMillis;
    }

    public final long getMaxWaitTimeMillis() {
        return this.maxWaitTimeMillis;
    }

    public final LibraryLocationConstants.EnumLibraryLocationFusedLocationAccuracy getPreferredAccuracy() {
        return this.preferredAccuracy;
    }

    public final int getSmallestDisplacementMeters() {
        return this.smallestDisplacementMeters;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MajorLocationOptions)) {
            return false;
        }
        MajorLocationOptions majorLocationOptions = (MajorLocationOptions) obj;
        if (this.preferredAccuracy != majorLocationOptions.preferredAccuracy) {
            return false;
        }
        if (this.updateIntervalMillis != majorLocationOptions.updateIntervalMillis) {
            return false;
        }
        if (this.fastestIntervalMillis != majorLocationOptions.fastestIntervalMillis) {
            return false;
        }
        if (this.maxWaitTimeMillis != majorLocationOptions.maxWaitTimeMillis) {
            return false;
        }
        return this.smallestDisplacementMeters == majorLocationOptions.smallestDisplacementMeters;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so large millisecond values still spread
        // across the int hash. The fields are folded with 31 in the same order that equals
        // compares them.
        return (((((((this.preferredAccuracy.hashCode() * 31) + Long.hashCode(this.updateIntervalMillis)) * 31) + Long.hashCode(this.fastestIntervalMillis)) * 31) + Long.hashCode(this.maxWaitTimeMillis)) * 31) + Integer.hashCode(this.smallestDisplacementMeters);
    }

    @Override
    public String toString() {
        LibraryLocationConstants.EnumLibraryLocationFusedLocationAccuracy accuracy = this.preferredAccuracy;
        long updateInterval = this.updateIntervalMillis;
        long fastestInterval = this.fastestIntervalMillis;
        long maxWaitTime = this.maxWaitTimeMillis;
        int smallestDisplacement = this.smallestDisplacementMeters;
        // The printed labels are longer than the field names
        // (locationUpdateIntervalPreferredInMillis for updateIntervalMillis, for example), so log
        // searches must use these labels.
        return "LibraryLocationMajorOptions(preferredAccuracy=" + accuracy + ", locationUpdateIntervalPreferredInMillis=" + updateInterval + ", locationUpdateIntervalFastestAppCanHandleInMillis=" + fastestInterval + ", maxWaitTimeForLocationUpdatesInMillis=" + maxWaitTime + ", smallestDisplacementInMetersTheUserMustMoveBetweenLocationUpdates=" + smallestDisplacement + ")";
    }
}
