package za.co.brivevo.libraryimagecropper.util

/** Constants of the image cropper. */
class LibraryImageCropperConstants {
    /** Format the cropped image is written in. */
    enum class EnumLibraryImageCropperCompressionFormat {
        JPEG,
        PNG
    }

    /** JPEG quality of the cropped image, 0 to 100. */
    enum class EnumLibraryImageCropperCompressionJPEGQuality(val qualityValue: Int) {
        Highest(100)
    }

    /** What a drag on the image does. */
    enum class EnumLibraryImageCropperMode {
        Zoom,
        Rotate
    }

    /** Orientation the cropper's screen is held in. */
    enum class EnumLibraryImageCropperScreenOrientation {
        NotFixed,
        Portrait
    }
}
