/*
 * Crops a bitmap on a background coroutine and writes the result, plus an optional square
 * thumbnail, to files. cropImageAsync launches a coroutine that awaits cropImageInternalAsync and
 * passes the outcome to the callback. The internal step checks its inputs, optionally downscales,
 * rotates, crops, then compresses to outputPath. Each stage replaces sourceBitmap with a new
 * bitmap and recycles the one before it, so the bitmap handed to the constructor belongs to this
 * task and must not be used by the caller afterwards. Errors come back as a returned Exception
 * rather than being thrown, with null meaning success.
 */
package za.co.brivevo.libraryimagecropper.async

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.media.ThumbnailUtils
import android.net.Uri
import callbacks.UriCallback
import crop.CropParameters
import crop.ImageState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

/**
 * Built from a view-state snapshot; the task reads ImageState and CropParameters only once, into
 * the fields below.
 */
internal class LibraryImageCropperBitmapCropTaskV2(
        private var sourceBitmap: Bitmap?,
        theImageState: ImageState,
        theCropParameters: CropParameters
) {

    private val imageRect: RectF = theImageState.imageRect
    private val cropRect: RectF = theImageState.cropRect
    private val maxWidth = theCropParameters.maxWidth
    private val maxHeight = theCropParameters.maxHeight

    /**
     * Reused for rotation; the rotation step resets it before each use.
     */
    private val rotationMatrix = Matrix()
    /**
     * A var because downscaling divides it by the shrink factor, so later crop math stays in the
     * new bitmap's pixel units.
     */
    private var scale = theImageState.scale
    private val rotationAngle = theImageState.rotationAngle

    private val compressFormat = theCropParameters.compressFormat
    private val compressQuality = theCropParameters.compressQuality
    private val outputPath = theCropParameters.outputPath
    private val saveThumbnail = theCropParameters.saveThumbnail
    private val thumbnailPath = theCropParameters.thumbnailPath
    private val thumbnailSize = theCropParameters.thumbnailSize

    /**
     * The returned Job covers the whole crop. The work runs even when the callback is null; in
     * that case the result is simply dropped.
     */
    fun cropImageAsync(scope: CoroutineScope, imageCropCallback: UriCallback?): Job =
            scope.launch(Dispatchers.IO) {
                val throwable = cropImageInternalAsync(scope).await()
                // The callback, when given, is notified of success or failure
                if (imageCropCallback != null) {
                    when (throwable) {
                        null -> {
                            val imageUri = Uri.fromFile(File(outputPath))
                            // The thumbnail Uri is given only when a thumbnail was saved.
                            if (saveThumbnail && thumbnailPath != null) {
                                imageCropCallback.onSuccess(imageUri
                                        , Uri.fromFile(File(thumbnailPath)))
                            } else {
                                imageCropCallback.onSuccess(imageUri, null)
                            }
                        }
                        else -> imageCropCallback.onError(throwable)
                    }
                }
            }

    /**
     * Returns the failure instead of throwing it, so the caller can tell success (null) from
     * failure without a try block. It is started in the same scope, so cancelling that scope
     * cancels both coroutines.
     */
    private fun cropImageInternalAsync(coroutineScope: CoroutineScope): Deferred<Exception?> {
        return coroutineScope.async(Dispatchers.IO) {

            // These guard clauses return the exception objects without throwing them, and nothing
            // has been recycled when they fire.
            if (this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap == null) {
                return@async NullPointerException("The Bitmap is null")
            } else if (this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!.isRecycled) {
                return@async NullPointerException("The Bitmap is recycled")
            } else if (cropRect.isEmpty) {
                return@async NullPointerException("Current Image Rect is empty")
            } else if (outputPath == null) {
                return@async NullPointerException("Image Output Path is null")
            }

            try {
            // If we're specifically stated to resize, we can do it before cropping
            if (maxWidth > 0 && maxHeight > 0) {
                // Calculate the current crop rect size
                val width = imageRect.width() / scale
                val height = imageRect.height() / scale

                // Only if current crop rect size is bigger to we optimize
                if (width > maxWidth || height > maxHeight) {
                    val scaleWidth = maxWidth / width
                    val scaleHeight = maxHeight / height
                    // This local shadows the field. The division at the end of this block divides
                    // the field by this local.
                    val scale = scaleWidth.coerceAtMost(scaleHeight)

                    val newScaledWidth = (this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!.width * scale).toInt()
                    val newScaledHeight = (this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!.height * scale).toInt()

                    val scaledBitmap = Bitmap.createScaledBitmap(
                            this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!,
                            newScaledWidth,
                            newScaledHeight,
                            false)

                    this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!.recycle()
                    this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap = scaledBitmap

                    // With the numbers above, the field becomes 1 / 0.5 = 2. Dividing screen
                    // lengths by 2 then gives 1000x750 pixels on the scaled bitmap.
                    this@LibraryImageCropperBitmapCropTaskV2.scale /= scale
                }
            }

            // Rotate if needed before cropping
            if (rotationAngle != 0f) {
                this@LibraryImageCropperBitmapCropTaskV2.rotationMatrix.reset()
                // Rotates about the bitmap's centre. The createBitmap call below, with filtering
                // on, sizes its output to hold the rotated content.
                this@LibraryImageCropperBitmapCropTaskV2.rotationMatrix.setRotate(rotationAngle,
                        this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!.width.toFloat() / 2,
                        this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!.height.toFloat() / 2)

                val rotatedBitmap = Bitmap.createBitmap(
                        this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!,
                        0,
                        0,
                        this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!.width,
                        this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!.height,
                        this@LibraryImageCropperBitmapCropTaskV2.rotationMatrix, true)

                this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!.recycle()
                this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap = rotatedBitmap
            }

            // Set up the left, top, width and height of the rect to be cropped
            val top = ((imageRect.top - cropRect.top) / scale).toInt() // Calculate cropping top
            val left = ((imageRect.left - cropRect.left) / scale).toInt() // Calculate cropping left

            var width = (imageRect.width() / scale).toInt() // Calculate cropping width
            var height = (imageRect.height() / scale).toInt() // Calculate cropping height

            // An overrun is trimmed by the excess. For example, left 10, width 1000
            // and bitmap width 1000 trim 10, leaving 990.
            if (left + width > this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!.width) {
                width -= left + width - this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!.width
            }

            if (top + height > this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!.height) {
                height -= top + height - this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!.height
            }

            // Crop the actual bitmap
            val originalToCropBitmap = Bitmap.createBitmap(
                    this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!,
                    left, top,
                    width, height)
                    .copy(Bitmap.Config.ARGB_8888, true)

            this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!.recycle()
            this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap = originalToCropBitmap
            } catch (e: Exception) {
                return@async e
            } catch (e: OutOfMemoryError) {
                // Wrapped because the Deferred can only carry an Exception, and OutOfMemoryError
                // is not one.
                return@async Exception(e)
            }

            // Compress the cropped bitmap then save it
            try {
                // Any existing file at outputPath is overwritten.
                val imageFile = File(outputPath)
                val imageFileOutputStream = FileOutputStream(imageFile)
                try {
                    this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap!!.compress(compressFormat,
                            compressQuality, imageFileOutputStream)
                } finally {
                    // Flush and close run even when compress throws, and the exception still
                    // reaches the outer catch.
                    imageFileOutputStream.flush()
                    imageFileOutputStream.close()
                }
            } catch (e: Exception) {
                return@async e
            }

            // Runs only after the full-size file is written, because OPTIONS_RECYCLE_INPUT lets
            // extractThumbnail recycle the cropped bitmap that sourceBitmap still refers to.
            if (saveThumbnail && thumbnailPath != null) {
                try {
                    // The thumbnail is a centre crop scaled to thumbnailSize on both sides.
                    val thumbnail = ThumbnailUtils.extractThumbnail(
                            this@LibraryImageCropperBitmapCropTaskV2.sourceBitmap,
                            thumbnailSize,
                            thumbnailSize,
                            ThumbnailUtils.OPTIONS_RECYCLE_INPUT)

                    val thumbnailFile = File(thumbnailPath)
                    val fileOutputStream = FileOutputStream(thumbnailFile)
                    try {
                        thumbnail.compress(compressFormat, compressQuality, fileOutputStream)

                        fileOutputStream.flush()
                    } finally {
                        fileOutputStream.close()
                    }
                } catch (e: Exception) {
                    // A thumbnail failure is reported as a failure of the whole task, even though
                    // the main image file has already been written.
                    return@async e
                }

            }

            return@async null
        }
    }
}
