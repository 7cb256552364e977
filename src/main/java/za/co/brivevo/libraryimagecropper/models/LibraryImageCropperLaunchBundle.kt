/*
 * Carries every setting the image cropper starts with across a Parcel. writeToParcel and
 * createFromParcel must handle the fields in exactly the same order, because a Parcel stores
 * values one after another with no names. Booleans travel as 1 or 0 and enums as their ordinals.
 * Adding a field means adding it at the same position in both methods.
 */
package za.co.brivevo.libraryimagecropper.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import za.co.brivevo.libraryimagecropper.util.LibraryImageCropperConstants.EnumLibraryImageCropperCompressionFormat
import za.co.brivevo.libraryimagecropper.util.LibraryImageCropperConstants.EnumLibraryImageCropperCompressionJPEGQuality
import za.co.brivevo.libraryimagecropper.util.LibraryImageCropperConstants.EnumLibraryImageCropperScreenOrientation

/**
 * What the image cropper is started with: its title, the image and where the crop goes, the
 * frame's aspect ratio, resizing, an optional thumbnail, compression, and the screen orientation.
 */
class LibraryImageCropperLaunchBundle(
    val toolbarHeading: String,
    val fileSource: Uri,
    val fileCroppedDestination: Uri,
    val desiredAspectRatio: LibraryImageCropperAspectRatio,
    val isResizeImage: Boolean,
    val desiredImageMaxPixelSizeWidthHeight: Int,
    val isCreateThumbnailOfImage: Boolean,
    val desiredThumbnailImageMaxPixelSizeWidthHeight: Int,
    val fileThumbnailDestination: Uri?,
    val isCompressImage: Boolean,
    val desiredCompressionFormat: EnumLibraryImageCropperCompressionFormat,
    val desiredCompressionJPEGQuality: EnumLibraryImageCropperCompressionJPEGQuality,
    val screenOrientation: EnumLibraryImageCropperScreenOrientation
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(toolbarHeading)
        // Uris and the aspect ratio are written as Parcelables, so reading them needs a class
        // loader that can find their classes.
        parcel.writeParcelable(fileSource, flags)
        parcel.writeParcelable(fileCroppedDestination, flags)
        parcel.writeParcelable(desiredAspectRatio, flags)
        // A boolean is written as 1 or 0 and read back as true only for 1.
        parcel.writeInt(if (isResizeImage) 1 else 0)
        parcel.writeInt(desiredImageMaxPixelSizeWidthHeight)
        parcel.writeInt(if (isCreateThumbnailOfImage) 1 else 0)
        parcel.writeInt(desiredThumbnailImageMaxPixelSizeWidthHeight)
        // The thumbnail destination may be null; writeParcelable records the null, and it is read
        // back without !! so it stays null.
        parcel.writeParcelable(fileThumbnailDestination, flags)
        parcel.writeInt(if (isCompressImage) 1 else 0)
        // Ordinals are read back through values(), so both sides need the same constant order, and
        // an ordinal outside the range throws on reading.
        parcel.writeInt(desiredCompressionFormat.ordinal)
        parcel.writeInt(desiredCompressionJPEGQuality.ordinal)
        parcel.writeInt(screenOrientation.ordinal)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LibraryImageCropperLaunchBundle> = object : Parcelable.Creator<LibraryImageCropperLaunchBundle> {
            override fun createFromParcel(parcel: Parcel): LibraryImageCropperLaunchBundle {
                // This class's loader is used to find the Uri and aspect ratio classes when they
                // are unparcelled.
                val loader = LibraryImageCropperLaunchBundle::class.java.classLoader
                // Constructor arguments are evaluated in order, matching the writes one for one;
                // each !! throws if a required value comes back null.
                return LibraryImageCropperLaunchBundle(
                    parcel.readString()!!,
                    ParcelCompat.readParcelable(parcel, loader, Uri::class.java)!!,
                    ParcelCompat.readParcelable(parcel, loader, Uri::class.java)!!,
                    ParcelCompat.readParcelable(parcel, loader, LibraryImageCropperAspectRatio::class.java)!!,
                    parcel.readInt() == 1,
                    parcel.readInt(),
                    parcel.readInt() == 1,
                    parcel.readInt(),
                    ParcelCompat.readParcelable(parcel, loader, Uri::class.java),
                    parcel.readInt() == 1,
                    EnumLibraryImageCropperCompressionFormat.values()[parcel.readInt()],
                    EnumLibraryImageCropperCompressionJPEGQuality.values()[parcel.readInt()],
                    EnumLibraryImageCropperScreenOrientation.values()[parcel.readInt()]
                )
            }

            // Array slots start as null and are filled by the caller.
            override fun newArray(size: Int): Array<LibraryImageCropperLaunchBundle?> = arrayOfNulls(size)
        }
    }
}
