/*
 * Summarises a trip route: its first and last waypoints, the total distance in meters and the
 * number of waypoints. The total distance is the only mutable field and can be replaced through
 * its setter; the other fields are fixed. One constructor takes a primitive float, widens it and
 * passes it to the constructor that takes a Double.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint;

public final class TripRouteSummary {
    public final TripRouteWaypoint firstRouteEntry;
    public final TripRouteWaypoint lastRouteEntry;
    public Double totalDistanceInMeters;
    public final Integer numberOfWaypoints;

    /**
     * TripRouteSummary
     *
     * @param firstRouteEntry       TripRouteWaypoint
     * @param lastRouteEntry        TripRouteWaypoint
     * @param totalDistanceInMeters Double
     * @param numberOfWaypoints     Integer
     */
    // The route totals query sums the distance as a float.
    public TripRouteSummary(TripRouteWaypoint firstRouteEntry, TripRouteWaypoint lastRouteEntry, float totalDistanceInMeters, Integer numberOfWaypoints) {
        // Widening keeps the float's binary value, so 0.1f becomes 0.10000000149011612 rather than
        // 0.1; comparisons with Double literals must allow for this.
        this(firstRouteEntry, lastRouteEntry, Double.valueOf(totalDistanceInMeters), numberOfWaypoints);
    }

    /**
     * No field is null-checked, so any of the four may be null.
     */
    public TripRouteSummary(TripRouteWaypoint firstRouteEntry, TripRouteWaypoint lastRouteEntry, Double totalDistanceInMeters, Integer numberOfWaypoints) {
        this.firstRouteEntry = firstRouteEntry;
        this.lastRouteEntry = lastRouteEntry;
        this.totalDistanceInMeters = totalDistanceInMeters;
        this.numberOfWaypoints = numberOfWaypoints;
    }

    public final TripRouteWaypoint getFirstRouteEntry() {
        return this.firstRouteEntry;
    }

    public final TripRouteWaypoint getLastRouteEntry() {
        return this.lastRouteEntry;
    }

    public final Integer getNumberOfWaypoints() {
        return this.numberOfWaypoints;
    }

    public final Double getTotalDistanceInMeters() {
        return this.totalDistanceInMeters;
    }

    /**
     * setTotalDistanceInMeters
     *
     * @param totalDistanceInMeters Double
     */
    public final void setTotalDistanceInMeters(Double totalDistanceInMeters) {
        // Replacing the distance changes equals and hashCode, so it should happen before the
        // summary is placed in a hash-based set or map.
        this.totalDistanceInMeters = totalDistanceInMeters;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof TripRouteSummary other)) {
            return false;
        }

        // The waypoints are compared with TripRouteWaypoint's own equals through the null-safe
        // areEqual.
        if (!Intrinsics.areEqual(this.firstRouteEntry, other.firstRouteEntry)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.lastRouteEntry, other.lastRouteEntry)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.totalDistanceInMeters, other.totalDistanceInMeters)) {
            return false;
        }

        return Intrinsics.areEqual(this.numberOfWaypoints, other.numberOfWaypoints);
    }

    @Override
    public int hashCode() {
        // The four fields are mixed with 31 in declaration order, and a null in any of them adds
        // 0.
        return (((((firstRouteEntry == null ? 0 : firstRouteEntry.hashCode()) * 31) + (lastRouteEntry == null ? 0 : lastRouteEntry.hashCode())) * 31) + (totalDistanceInMeters == null ? 0 : totalDistanceInMeters.hashCode())) * 31 + (numberOfWaypoints != null ? numberOfWaypoints.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TripRouteSummary(firstRouteEntry=" + firstRouteEntry + ", lastRouteEntry=" + lastRouteEntry + ", totalDistanceInMeters=" + totalDistanceInMeters + ", numberOfWaypoints=" + numberOfWaypoints + ")";
    }

}
