package za.co.brivevo.libraryimagedownloader

import android.graphics.Bitmap

class LibraryImageDownloaderConstants {

    companion object {
        /**
         * Images are kept in the disk cache as JPEG.
         */
        val defaultCompressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    }
}
