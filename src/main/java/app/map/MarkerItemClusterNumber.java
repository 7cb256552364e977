/*
 * Value record tying one clustered marker item's id and position to the cluster it fell in.
 * ClusterDiffer makes one for each non-Place item and finds each polyline end by markerItemId. It
 * uses clusterNumber to tell whether both ends share a cluster. For the same-cluster radius test,
 * it measures from clusterCenterCoordinate to the item's latitude and longitude.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;
import kotlin.jvm.internal.Intrinsics;

public final class MarkerItemClusterNumber {

    public final String markerItemId;

    public final double markerItemLatitude;

    public final double markerItemLongitude;

    /**
     * Position of the cluster in the list stripOutSets walked, counting from 0. It only means
     * something within one call, since a different list order renumbers the clusters.
     */
    public final int clusterNumber;

    /**
     * Read only by equals, hashCode and toString; no getter exposes it.
     */
    public final String clusterName;

    public final LatLng clusterCenterCoordinate;

    /**
     * The three reference arguments throw if null. The coordinates and cluster number are
     * primitives and accept any value, NaN included.
     */
    public MarkerItemClusterNumber(String markerItemId, double markerItemLatitude, double markerItemLongitude, int clusterNumber, String clusterName, LatLng clusterCenterCoordinate) {
        Intrinsics.checkNotNullParameter(markerItemId, "markerItemId");
        Intrinsics.checkNotNullParameter(clusterName, "clusterName");
        Intrinsics.checkNotNullParameter(clusterCenterCoordinate, "clusterCenterCoordinate");
        this.markerItemId = markerItemId;
        this.markerItemLatitude = markerItemLatitude;
        this.markerItemLongitude = markerItemLongitude;
        this.clusterNumber = clusterNumber;
        this.clusterName = clusterName;
        this.clusterCenterCoordinate = clusterCenterCoordinate;
    }

    public final LatLng getClusterCenterCoordinate() {
        return this.clusterCenterCoordinate;
    }

    public final int getClusterNumber() {
        return this.clusterNumber;
    }

    public final String getMarkerItemId() {
        return this.markerItemId;
    }

    public final double getMarkerItemLatitude() {
        return this.markerItemLatitude;
    }

    public final double getMarkerItemLongitude() {
        return this.markerItemLongitude;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MarkerItemClusterNumber)) {
            return false;
        }
        MarkerItemClusterNumber markerItemClusterNumber = (MarkerItemClusterNumber) other;
        if (!Intrinsics.areEqual(this.markerItemId, markerItemClusterNumber.markerItemId)) {
            return false;
        }
        // Double.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different. This matches
        // Double.hashCode below, so equal objects always share a hash.
        if (Double.compare(this.markerItemLatitude, markerItemClusterNumber.markerItemLatitude) != 0) {
            return false;
        }
        if (Double.compare(this.markerItemLongitude, markerItemClusterNumber.markerItemLongitude) != 0) {
            return false;
        }
        if (this.clusterNumber != markerItemClusterNumber.clusterNumber) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clusterName, markerItemClusterNumber.clusterName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clusterCenterCoordinate, markerItemClusterNumber.clusterCenterCoordinate)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((((((((this.markerItemId.hashCode() * 31) + Double.hashCode(this.markerItemLatitude)) * 31) + Double.hashCode(this.markerItemLongitude)) * 31) + Integer.hashCode(this.clusterNumber)) * 31) + this.clusterName.hashCode()) * 31) + this.clusterCenterCoordinate.hashCode();
    }

    public String toString() {
        return "MarkerItemClusterNumber(markerItemId=" + this.markerItemId + ", markerItemLatitude=" + this.markerItemLatitude + ", markerItemLongitude=" + this.markerItemLongitude + ", clusterNumber=" + this.clusterNumber + ", clusterName=" + this.clusterName + ", clusterCenterCoordinate=" + this.clusterCenterCoordinate + ")";
    }
}
