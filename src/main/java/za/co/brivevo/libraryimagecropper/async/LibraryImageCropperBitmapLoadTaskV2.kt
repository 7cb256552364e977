/*
 * Runs on the IO dispatcher of the given scope and decodes the Uri twice: first for bounds only,
 * then sampled down. It then applies the EXIF rotation and mirroring with one matrix and hands the
 * result to the callback. Any exception, including those it throws itself, goes to onError
 * instead, and both callbacks are invoked on the IO thread.
 */
package za.co.brivevo.libraryimagecropper.async

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import callbacks.BitmapCallback
import com.yalantis.ucrop.model.ExifInfo
import com.yalantis.ucrop.util.BitmapLoadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads the image to crop: decoded no larger than the requested size, and turned upright as its
 * EXIF orientation says. The callback gets the bitmap, that orientation, and the input and output
 * paths.
 */
internal class LibraryImageCropperBitmapLoadTaskV2(
    context: Context,
    private val inputUri: Uri,
    private val outputUri: Uri,
    private val requiredWidth: Int,
    private val requiredHeight: Int
) {
    /**
     * Only the application context is kept, so the running job does not reference a shorter-lived
     * context.
     */
    private val context = context.applicationContext

    fun loadAsync(scope: CoroutineScope, callback: BitmapCallback): Job = scope.launch(Dispatchers.IO) {
        try {
            // With inJustDecodeBounds the first pass returns no bitmap and only fills outWidth and
            // outHeight.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            decode(options)
            // Bounds of zero or less mean the stream could not be opened or read as an image.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw IllegalArgumentException("Bounds for bitmap could not be retrieved from the Uri: [$inputUri]")
            }
            options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, requiredWidth, requiredHeight)
            // The second pass reopens the stream through decode, because the first stream was
            // consumed and closed.
            options.inJustDecodeBounds = false
            val decoded = decode(options) ?: throw IllegalArgumentException("Bitmap could not be decoded from the Uri: [$inputUri]")

            val orientation = BitmapLoadUtils.getExifOrientation(context, inputUri)
            val exifInfo = ExifInfo(orientation, BitmapLoadUtils.exifToDegrees(orientation), BitmapLoadUtils.exifToTranslation(orientation))
            val matrix = Matrix()
            // Rotation is applied first and the horizontal flip after it; a translation of -1
            // mirrors the image, and 1 leaves it as it is.
            if (exifInfo.exifDegrees != 0) matrix.preRotate(exifInfo.exifDegrees.toFloat())
            if (exifInfo.exifTranslation != 1) matrix.postScale(exifInfo.exifTranslation.toFloat(), 1f)
            // An identity matrix means the image is already upright, so the decoded bitmap is
            // passed on without a transformed copy.
            val bitmap = if (matrix.isIdentity) decoded else BitmapLoadUtils.transformBitmap(decoded, matrix)

            // A Uri with no path is passed on as its whole string.
            callback.onBitmap(bitmap, exifInfo, inputUri.path ?: inputUri.toString(), outputUri.path ?: outputUri.toString())
        } catch (e: Exception) {
            callback.onError(e)
        }
    }

    private fun decode(options: BitmapFactory.Options): Bitmap? {
        // use closes the stream even when decoding throws; a resolver that returns no stream makes
        // the result null.
        return context.contentResolver.openInputStream(inputUri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }
}
