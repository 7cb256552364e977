package za.co.brivevo.librarymaps.coord

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

/**
 * A parcelable Latitude Longitude Coordinate.
 *
 * Used when holding Latitude Longitude coordinates for passing to different Activities or
 * Fragments.
 *
 * @property latitude - The latitude value of the coordinate.
 * @property longitude - The longitude value of the coordinate.
 */
class LibraryMapsCoord(val latitude: Double, val longitude: Double) : Parcelable, Comparable<LibraryMapsCoord> {

    /**
     * Compares this object to other.
     *
     * @param other The object to which this object will be compared.
     * @return true if the objects are equals; false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // The exact class check means a subclass instance is never equal to a LibraryMapsCoord.
        if (LibraryMapsCoord::class.java != other?.javaClass)
            return false
        
        val otherCoord: LibraryMapsCoord = other as LibraryMapsCoord

        // The doubles are compared by value, with no tolerance, so coordinates that differ only by
        // rounding are unequal.
        return latitude == otherCoord.latitude &&
                longitude == otherCoord.longitude
    }

    /**
     * Compares this LibraryMapsCoord object with another to determine a sort order.
     *
     * @param other Another LibraryMapsCoord object to be compared for this objects sort order.
     * @return Int
     */
    override fun compareTo(other: LibraryMapsCoord): Int {
        // The sort order is by latitude first, with longitude used only to break ties. For
        // example, (1.0, 50.0) sorts before (2.0, -10.0).
        return compareValuesBy(this, other, { it.latitude }, { it.longitude })
    }

    /**
     * Unique hash number to represent this object.
     *
     * @return Int
     */
    override fun hashCode(): Int {
        // This combines both fields with the usual 31 multiplier, so swapping latitude and
        // longitude gives a different hash.
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    /**
     * Convert to a Google [LatLng] object.
     *
     * @return LatLng - Google Maps [LatLng] object
     */
    fun toLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }

    /**
     * Used to hold the properties of this class when passing to another Activity.
     *
     * @param parcel Parcel - Passed via intent.
     */
    constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readDouble()) {
    }

    /**
     * Put the properties of this class into an intent Parcelable class.
     *
     * @param parcel Parcel -   Passed via intent to another Activity.
     * @param flags Int - Used to indicate the Parcels behaviour.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in the Parcel constructor, which reads
        // latitude and then longitude. Swapping either side silently transposes the coordinate.
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    /**
     * @return Int
     */
    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    /**
     * Print to string.
     *
     * @return String - The representation of the class to a string for printing (mainly for debugging purposes).
     */
    override fun toString(): String {
        return "LibraryMapsCoord(theLatitude=$latitude, theLongitude=$longitude)"
    }

    /**
     * Companion Object holding the parcel creator and conversion helpers.
     */
    companion object {
        /**
         * Android finds CREATOR as a static field by reflection. JvmField exposes it as a plain
         * static field rather than as a companion getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LibraryMapsCoord> = object : Parcelable.Creator<LibraryMapsCoord> {
            override fun createFromParcel(parcel: Parcel): LibraryMapsCoord {
                return LibraryMapsCoord(parcel)
            }

            // The array is returned empty, and the parcel framework fills its slots.
            override fun newArray(size: Int): Array<LibraryMapsCoord?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Convert from a Google LatLng class to a LibraryMapsCoord.
         *
         * @param theLatLng LatLng - The Google Map's latitude longitude object.
         * @return LibraryMapsCoord - Converted To LibraryMapsCoord class.
         */
        fun fromLatLng(theLatLng: LatLng): LibraryMapsCoord {
            return LibraryMapsCoord(latitude = theLatLng.latitude, longitude = theLatLng.longitude)
        }
    }
}
