package crop

import android.graphics.Bitmap
import com.yalantis.ucrop.model.ExifInfo

/**
 * How a crop is written: the largest size of the result (0 for no limit), its format and quality,
 * the source and output paths, the source's orientation, and an optional square thumbnail.
 */
class CropParameters(
    val maxWidth: Int,
    val maxHeight: Int,
    val compressFormat: Bitmap.CompressFormat,
    val compressQuality: Int,
    val inputPath: String?,
    val outputPath: String?,
    val exifInfo: ExifInfo?,
    val saveThumbnail: Boolean,
    val thumbnailPath: String?,
    val thumbnailSize: Int
)
