package za.co.brivevo.librarymaps.polyline

import android.os.Parcel
import android.os.Parcelable

/**
 * Ordered list of points. List order is part of equality and of the encoded string.
 */
class LibraryMapsPolylineCoords(
    val polylineCoordinates: ArrayList<LibraryMapsPolylineCoord> // Contains a list of LibraryMapsPolylineCoord objects.
) : Parcelable {

    // Constructor to create a LibraryMapsPolylineCoords object from a Parcel object.
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(LibraryMapsPolylineCoord) as ArrayList<LibraryMapsPolylineCoord> // Reads the list of LibraryMapsPolylineCoord objects from the Parcel.
    )

    // Method to encode the entire list of LibraryMapsPolylineCoord objects into a string.
    fun encode(): String? {
        // An empty list encodes to null rather than "", while decode("") gives back an empty list.
        if (polylineCoordinates.isEmpty()) {
            return null
        }

        val coordinateString = StringBuilder()
        // Loop through each LibraryMapsPolylineCoord in the list, and append the encoded string to the coordinateString variable.
        for ((index, value) in polylineCoordinates.withIndex()) {
            if (index == 0) {
                coordinateString.append(value.encode())
            } else {
                // Points are joined with "~", so two points give "A:1.0|O:2.0~A:3.0|O:4.0", with
                // no separator before the first.
                coordinateString.append("~" + value.encode())
            }
        }
        return coordinateString.toString()
    }

    // Overriding the equals method to compare objects of LibraryMapsPolylineCoords.
    override fun equals(other: Any?): Boolean {
        if (this.javaClass != other?.javaClass) {
            return false
        }
        other as LibraryMapsPolylineCoords

        if (this.polylineCoordinates != other.polylineCoordinates) {
            return false
        }
        return true
    }

    // Overriding the hashCode method for LibraryMapsPolylineCoords objects.
    override fun hashCode(): Int {
        // Starts from 31 and adds the list hash, so lists with the same points in the same order
        // get equal hashes.
        var result = 31
        result += polylineCoordinates.hashCode()
        return result
    }

    // Writing the polylineCoordinates list to a Parcel object.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(polylineCoordinates)
    }

    // Returning the describeContents method of the Parcelable interface.
    override fun describeContents(): Int {
        return 0
    }

    // Overriding the CREATOR object of the Parcelable interface.
    companion object CREATOR : Parcelable.Creator<LibraryMapsPolylineCoords> {
        override fun createFromParcel(parcel: Parcel): LibraryMapsPolylineCoords {
            return LibraryMapsPolylineCoords(parcel)
        }

        override fun newArray(size: Int): Array<LibraryMapsPolylineCoords?> {
            return arrayOfNulls(size)
        }



        // This object under the default companion name that Java callers use.
        @JvmField
        val Companion: CREATOR = this

         // Decodes an entire string of encoded LibraryMapsPolylineCoord objects into a LibraryMapsPolylineCoords object.
         fun decode(parTheOwnEncodedString: String): LibraryMapsPolylineCoords {
            val theCoordinateList : ArrayList<LibraryMapsPolylineCoord> = mutableListOf<LibraryMapsPolylineCoord>() as ArrayList<LibraryMapsPolylineCoord>
            // An empty input splits into one empty part. Empty parts, including those from "~~" or
            // a trailing "~", are skipped below.
            val theStringSplit : List<String> = parTheOwnEncodedString.split("~")
            if (theStringSplit.isNotEmpty()) {
                for (s in theStringSplit) {
                    if (s != "" || s.isNotEmpty()) {
                        // A malformed part throws from the single-point decode, so one bad point
                        // fails the whole string.
                        theCoordinateList.add(LibraryMapsPolylineCoord.decode(s))
                    }
                }
            }
            return LibraryMapsPolylineCoords(theCoordinateList)
        }
    }
}
