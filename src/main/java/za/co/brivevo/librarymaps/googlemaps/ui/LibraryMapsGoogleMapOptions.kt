/*
 * Parcels two map fragment switches, the my-location button and the map toolbar, so they survive
 * in the fragment's arguments.
 */
package za.co.brivevo.librarymaps.googlemaps.ui

import android.os.Parcel
import android.os.Parcelable

/** Options of a Google map fragment, kept in its arguments: the my-location layer and the map toolbar. */
class LibraryMapsGoogleMapOptions(val myLocationButtonEnabled: Boolean, val enableMapToolbar: Boolean) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each boolean is written as 1 or 0 in a fixed order: the location button first, then the
        // toolbar.
        parcel.writeInt(if (myLocationButtonEnabled) 1 else 0)
        parcel.writeInt(if (enableMapToolbar) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LibraryMapsGoogleMapOptions> = object : Parcelable.Creator<LibraryMapsGoogleMapOptions> {
            // Reads the two ints in write order; only a 1 gives true.
            override fun createFromParcel(parcel: Parcel) = LibraryMapsGoogleMapOptions(parcel.readInt() == 1, parcel.readInt() == 1)

            override fun newArray(size: Int): Array<LibraryMapsGoogleMapOptions?> = arrayOfNulls(size)
        }
    }
}
