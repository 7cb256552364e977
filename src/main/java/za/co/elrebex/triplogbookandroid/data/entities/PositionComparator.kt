package za.co.elrebex.triplogbookandroid.data.entities

import app.model2.GeoFenceModel

// Orders geo fences by their distance from the user's last location.
class PositionComparator : Comparator<GeoFenceModel> {
    /**
     * Ascending, so the nearest fence comes first; compareValues orders null distances before any
     * value.
     */
    override fun compare(first: GeoFenceModel, second: GeoFenceModel): Int =
        compareValues(first.geoFenceDistanceFromUserLastLocation, second.geoFenceDistanceFromUserLastLocation)
}
