package app.map

import com.google.android.gms.maps.model.LatLng

/**
 * CircleObjectRaw
 * a base model class, to act as a transport medium
 *
 **/

class CircleObjectRaw(circleItemId: String,
                      center: LatLng,
                      radius: Int,
                      isDebug: Boolean) {

    // val
    val circleItemId: String // so we can track which marker is which
    val center: LatLng
    val radius: Int
    val isDebug : Boolean // our app is in debug

    override fun toString(): String {
        return "CircleObjectRaw(circleItemId=$circleItemId, center=$center, radius=$radius, isDebug=$isDebug)"
    }

    init {
        this.circleItemId = circleItemId
        this.center = center
        this.radius = radius
        this.isDebug = isDebug

    }

    /**
     * Requires the exact same class, so a subclass instance never equals a CircleObjectRaw. All
     * four fields must then match.
     */
    override fun equals(other: Any?): Boolean {
        if (CircleObjectRaw::class.java != other?.javaClass) return false

        other as CircleObjectRaw

        if (circleItemId != other.circleItemId) return false
        if (center != other.center) return false
        if (radius != other.radius) return false
        if (isDebug != other.isDebug) return false

        return true

    }

    /**
     * Hashes the id alone. This agrees with equals because equal objects always share an id.
     */
    override fun hashCode(): Int {
       return circleItemId.hashCode()
    }


}
