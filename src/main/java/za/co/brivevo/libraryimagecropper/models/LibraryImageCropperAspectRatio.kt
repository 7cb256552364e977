/*
 * Parcels the crop frame's ratio as two floats, width first, and reads them back in the same
 * order.
 */
package za.co.brivevo.libraryimagecropper.models

import android.os.Parcel
import android.os.Parcelable

/** Width to height ratio of the crop frame. */
class LibraryImageCropperAspectRatio(val width: Float, val height: Float) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(width)
        parcel.writeFloat(height)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LibraryImageCropperAspectRatio> = object : Parcelable.Creator<LibraryImageCropperAspectRatio> {
            // Arguments are evaluated left to right, so the first readFloat becomes width,
            // matching writeToParcel.
            override fun createFromParcel(parcel: Parcel) = LibraryImageCropperAspectRatio(parcel.readFloat(), parcel.readFloat())

            override fun newArray(size: Int): Array<LibraryImageCropperAspectRatio?> = arrayOfNulls(size)
        }
    }
}
