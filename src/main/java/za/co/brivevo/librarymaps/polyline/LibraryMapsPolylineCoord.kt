package za.co.brivevo.librarymaps.polyline

import android.os.Parcel
import android.os.Parcelable

/**
 * Value type for one point. Equality and hash use both axes, while sort order puts latitude first
 * and then longitude.
 */
class LibraryMapsPolylineCoord(
    val longitude: Double, // Represents the longitude coordinate.
    val latitude: Double   // Represents the latitude coordinate.
) : Parcelable, Comparable<LibraryMapsPolylineCoord> {

    // Constructor used to create a LibraryMapsPolylineCoord object from a Parcel object.
    constructor(parcel: Parcel) : this(
        parcel.readDouble(), // Reads the longitude value from the Parcel.
        parcel.readDouble()  // Reads the latitude value from the Parcel.
    )

    // Overrides the equals() method to allow for comparison between two LibraryMapsPolylineCoord objects.
    override fun equals(other: Any?): Boolean {
        if (this.javaClass != other?.javaClass) {
            return false
        }
        other as LibraryMapsPolylineCoord

        if (this.longitude != other.longitude || this.latitude != other.latitude) {
            return false
        }
        return true
    }

    // Overrides the compareTo() method to allow for sorting of LibraryMapsPolylineCoord objects.
    override fun compareTo(other: LibraryMapsPolylineCoord): Int {
        // Orders by latitude and breaks ties by longitude, so (lat 1, lon 9) sorts before (lat 2,
        // lon 0).
        if (latitude.compareTo(other.latitude) != 0) {
            return latitude.compareTo(other.latitude)
        }
        return longitude.compareTo(other.longitude)
    }

    // Overrides the hashCode() method to ensure that LibraryMapsPolylineCoord objects can be used in hash collections.
    override fun hashCode(): Int {
        var result = longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        return result
    }

    // Encodes the LibraryMapsPolylineCoord object into a string.
    fun encode(): String {
        // Latitude -33.9 and longitude 18.4 give "A:-33.9|O:18.4", which decode reads back.
        return "A:$latitude|O:$longitude"
    }

    // Writes the LibraryMapsPolylineCoord object to a Parcel object.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(longitude) // Writes the longitude value to the Parcel.
        parcel.writeDouble(latitude)  // Writes the latitude value to the Parcel.
    }

    // Returns the description of the contents contained within the Parcelable object.
    override fun describeContents(): Int {
        return 0
    }

    // Returns a string representation of the LibraryMapsPolylineCoord object.
    override fun toString(): String {
        return "LibraryMapsPolylineCoord(thePolylineCoordLongitude=$longitude, thePolylineCoordLatitude=$latitude)"
    }

    // Creates a CREATOR object that can be used to create and read PolylineCoord objects from a Parcel object.
    companion object CREATOR : Parcelable.Creator<LibraryMapsPolylineCoord> {
        override fun createFromParcel(parcel: Parcel): LibraryMapsPolylineCoord {
            return LibraryMapsPolylineCoord(parcel)
        }

        override fun newArray(size: Int): Array<LibraryMapsPolylineCoord?> {
            return arrayOfNulls(size)
        }

        // Decodes a string into a LibraryMapsPolylineCoord object.
        fun decode(parTheOwnEncodedString: String): LibraryMapsPolylineCoord {
            if (parTheOwnEncodedString == "" || parTheOwnEncodedString.isEmpty()) {
                throw Exception("String Empty")
            }

            // The two parts may come in either order, each keyed as "A" or "O".
            val theStringSplit1 = parTheOwnEncodedString.split("|")
            if (theStringSplit1.size != 2) {
                throw Exception("Invalid Encoding")
            }

            val theAString = theStringSplit1[0].split(":")
            if (theAString.size != 2) {
                throw Exception("Invalid Encoding")
            }
            // Stays 0.0 unless a part is keyed "A", so a missing, unknown or repeated key ends in
            // the check below.
            var theLatitude: Double = 0.0
            if (theAString[0] == "A") {
                // Non-numeric text throws NumberFormatException here.
                theLatitude = theAString[1].toDouble()
            }
            var theLongitude: Double = 0.0
            if (theAString[0] == "O") {
                theLongitude = theAString[1].toDouble()
            }

            val theOString = theStringSplit1[1].split(":")
            if (theOString.size != 2) {
                throw Exception("Invalid Encoding")
            }
            if (theOString[0] == "A") {
                theLatitude = theOString[1].toDouble()
            }
            if (theOString[0] == "O") {
                theLongitude = theOString[1].toDouble()
            }

            // Input without exactly one "A" part and one "O" part is rejected as malformed.
            if (setOf(theAString[0], theOString[0]) != setOf("A", "O")) {
                throw Exception("Invalid Encoding")
            }

            return LibraryMapsPolylineCoord(theLongitude, theLatitude)
        }
    }
}
