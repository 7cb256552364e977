/*
 * Bundles what a route map needs: marker items, polyline relationships, whether the route is live
 * tracked, and the polylines to stock in a cache. Only markerItems is required; the other two
 * lists may be null. The fields are final, but the lists they refer to are not copied. Equality
 * follows the lists' own equals, so two instances with equal list contents and the same flag
 * compare equal.
 */
package app.model2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MapRouteInformation {

    public final List markerItems;
    public final List polylineRelationships;
    public final boolean routeIsLiveTracked;
    public final List polylinesToStockCache;

    /**
     * MapRouteInformation
     *
     * @param markerItems            List
     * @param polylineRelationships  List
     * @param routeIsLiveTracked     boolean
     * @param polylinesToStockCache  List
     */
    public MapRouteInformation(List markerItems, List polylineRelationships, boolean routeIsLiveTracked, List polylinesToStockCache) {
        // Rejects a null markerItems before any assignment; hashCode depends on this because it
        // calls markerItems.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(markerItems, "markerItems");
        this.markerItems = markerItems;
        this.polylineRelationships = polylineRelationships;
        this.routeIsLiveTracked = routeIsLiveTracked;
        // The list references are stored as passed, so later changes to those lists show through
        // the getters.
        this.polylinesToStockCache = polylinesToStockCache;
    }

    public final List getMarkerItems() {
        return this.markerItems;
    }

    public final List getPolylineRelationships() {
        return this.polylineRelationships;
    }

    public final List getPolylinesToStockCache() {
        return this.polylinesToStockCache;
    }

    public final boolean getRouteIsLiveTracked() {
        return this.routeIsLiveTracked;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MapRouteInformation other)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.markerItems, other.markerItems)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.polylineRelationships, other.polylineRelationships)) {
            return false;
        }

        // The boolean is checked between the list comparisons because fields are compared in
        // declaration order.
        if (this.routeIsLiveTracked != other.routeIsLiveTracked) {
            return false;
        }

        return Intrinsics.areEqual(this.polylinesToStockCache, other.polylinesToStockCache);
    }

    @Override
    public int hashCode() {
        // Example: an empty marker list (hash 1), null relationships, routeIsLiveTracked false and
        // a null cache give ((1*31+0)*31+1237)*31+0 = 2198*31 = 68138.
        return (((((markerItems.hashCode() * 31) + (polylineRelationships == null ? 0 : polylineRelationships.hashCode())) * 31) + Boolean.hashCode(routeIsLiveTracked)) * 31) + (polylinesToStockCache != null ? polylinesToStockCache.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MapRouteInformation(markerItems=" + markerItems + ", polylineRelationships=" + polylineRelationships + ", routeIsLiveTracked=" + routeIsLiveTracked + ", polylinesToStockCache=" + polylinesToStockCache + ')';
    }

}
