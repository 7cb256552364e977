/*
 * Identifies which trip route to show and the source of the view: a required view-source enum and
 * an optional trip id. It is immutable, and equals and hashCode cover both fields.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class TripRouteFilter {

    public final ProjectConstants.EnumTripRouteViewSource viewSource;
    public final String tripId;

    /**
     * TripRouteFilter
     *
     * @param viewSource EnumTripRouteViewSource
     * @param tripId     String
     */
    public TripRouteFilter(ProjectConstants.EnumTripRouteViewSource viewSource, String tripId) {
        // Only viewSource is checked; tripId may be null.
        Intrinsics.checkNotNullParameter(viewSource, "viewSource");
        this.viewSource = viewSource;
        this.tripId = tripId;
    }

    public final String getTripId() {
        return this.tripId;
    }

    public final ProjectConstants.EnumTripRouteViewSource getViewSource() {
        return this.viewSource;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof TripRouteFilter other)) return false;

        // Enum constants are singletons, so == is enough for this comparison.
        if (this.viewSource != other.viewSource) return false;

        return Intrinsics.areEqual(this.tripId, other.tripId);
    }

    @Override
    public int hashCode() {
        // Enum hashCode is identity-based and can differ from one run to the next, so this hash is
        // only meaningful within a single run.
        return (viewSource.hashCode() * 31) + (tripId == null ? 0 : tripId.hashCode());
    }

    @Override
    public String toString() {
        return "TripRouteFilter(viewSource=" + viewSource + ", tripId=" + tripId + ")";
    }
}
