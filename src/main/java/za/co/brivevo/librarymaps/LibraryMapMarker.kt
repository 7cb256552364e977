package za.co.brivevo.librarymaps

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import za.co.brivevo.librarymaps.LibraryMapConstants.LibraryMapFenceLocationType
import za.co.brivevo.librarymaps.LibraryMapConstants.LibraryMapMarkerType

/**
 * Class to represent a Map Marker
 *
 * @param markerUniqueIdentifier  The code used to retrieve details about the place
 * @param markerItemType  The type of the place
 * @param markerItemDescription - The description of the marker.
 * @param markerLocationNumber - The location number of the marker.
 * @param markerFenceType - Whether the place is a geofenced location.
 * @param markerCoordinate - The latitude|longitude pair tuple.
 * @param markerIcon - The icon to be displayed for the marker
 * @param markerInfoWindowViewId - The layout view for the info window. If null, then default will be used.
 * @param markerAssociatedCustomObject - A custom object to be associated with the map marker.
 */
class LibraryMapMarker(
        val markerUniqueIdentifier: String,
        val markerItemType: LibraryMapMarkerType,
        val markerItemDescription: String,
        val markerLocationNumber: Int,
        val markerFenceType: LibraryMapFenceLocationType?,
        val markerCoordinate: LatLng,
        var markerIcon: BitmapDescriptor?,
        var markerInfoWindowViewId: Int?,
        var markerAssociatedCustomObject: Any?) {

    /**
     * Any further data that an object placing the map, may wish to link with the marker.
     */
    var tag: Any? = null

    /**
     * Markers are equal only when they are of exactly this class and all nine constructor
     * properties match. The tag is not compared, so two markers that differ only in tag are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (LibraryMapMarker::class.java != other?.javaClass)
            return false

        other as LibraryMapMarker
        return markerUniqueIdentifier == other.markerUniqueIdentifier &&
                markerItemType == other.markerItemType &&
                markerItemDescription == other.markerItemDescription &&
                markerLocationNumber == other.markerLocationNumber &&
                markerFenceType == other.markerFenceType &&
                markerCoordinate == other.markerCoordinate &&
                markerIcon == other.markerIcon &&
                markerInfoWindowViewId == other.markerInfoWindowViewId &&
                markerAssociatedCustomObject == other.markerAssociatedCustomObject
    }

    /**
     * The hash uses only the identifier. This stays consistent with equals, because equal markers
     * always share an identifier. Markers with the same identifier but other differences get the
     * same hash while staying unequal.
     */
    override fun hashCode(): Int {
        return markerUniqueIdentifier.hashCode()
    }

    /**
     * Custom ToString for the class.
     *
     * @return String
     */
    override fun toString(): String {
        // The tag is left out of this text, as it is left out of equals.
        return "LibraryMapMarker(markerUniqueIdentifier=$markerUniqueIdentifier, " +
                "markerItemType=$markerItemType, " +
                "markerItemDescription=$markerItemDescription, " +
                "markerLocationNumber=$markerLocationNumber, " +
                "markerFenceType=$markerFenceType, " +
                "markerCoordinate=$markerCoordinate, " +
                "markerIcon=$markerIcon, " +
                "markerInfoWindowViewId=$markerInfoWindowViewId, " +
                "markerAssociatedCustomObject=$markerAssociatedCustomObject)"
    }
}
