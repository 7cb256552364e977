/*
 * Carries a named group of items and its centre point as one immutable value. Equality and hashing
 * use all three properties, so two instances match only when name, items and centre all match, and
 * the extra getters return the same items and centre under other names.
 */
package app.map

import com.google.android.gms.maps.model.LatLng

/**
 * MarkerAlignedCluster
 * a base model class, to act as a transport medium
 *
 **/

class MarkerAlignedCluster(clusterName: String,
                           items: Collection<Any>,
                           centerCoordinate: LatLng
) {

    // val
    val clusterName: String
    val items: Collection<Any>
    val centerCoordinate: LatLng

    // The cluster differ reads the items and the centre under these names.
    val itms: Collection<Any> get() = items
    val clusterCenterCoord: LatLng get() = centerCoordinate

    override fun toString(): String {
        return "MarkerAlignedCluster(clusterName=$clusterName, items=$items, centerCoordinate=$centerCoordinate)"
    }

    init {
        this.clusterName = clusterName
        this.items = items
        this.centerCoordinate = centerCoordinate

    }

    override fun equals(other: Any?): Boolean {
        if (MarkerAlignedCluster::class.java != other?.javaClass) return false

        other as MarkerAlignedCluster

        if (clusterName != other.clusterName) return false
        if (items != other.items) return false
        if (centerCoordinate != other.centerCoordinate) return false

        return true

    }

    /**
     * Folds the three hashes with 31, as hash = (31 × h(name) + h(items)) × 31 + h(centre), so it
     * agrees with equals as long as the item collection's own hashCode agrees with its own equals.
     */
    override fun hashCode(): Int {
        var hash = clusterName.hashCode()
        hash = 31 * hash + items.hashCode()
        hash = 31 * hash + centerCoordinate.hashCode()
        return hash
    }

}
