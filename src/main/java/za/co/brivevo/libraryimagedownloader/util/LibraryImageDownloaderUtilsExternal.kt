/*
 * Decodes an image from a content URI into a memory-saving downscaled bitmap, working on the IO
 * dispatcher. It takes two passes over the content: a bounds-only decode reads the image size, a
 * shared helper turns that size and the requested size into a sample size, then the URI is
 * reopened and decoded with those options. Each failure on the way is logged under the caller's
 * tag and yields null instead of throwing.
 */
package za.co.brivevo.libraryimagedownloader.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import app.device.DeviceHelper
import bitmaps.BitmapUtils
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * For all your bitmap needs.
 *
 */
object LibraryImageDownloaderUtilsExternal {
    /**
     * Returns null for a null URI, when the stream can't be opened, or on any decoding error.
     * Otherwise it returns whatever the second decode produces.
     */
    suspend fun decodeSampledBitmapFromUri(context: Context, uri: Uri?,
                                     reqWidth: Int, reqHeight: Int, TAG: String): Bitmap? {

        // Returning here skips the dispatcher switch and opens no stream.
        uri ?: return null

        return withContext(Dispatchers.IO) {
            // First decode with inJustDecodeBounds=true to check dimensions
            val options: BitmapFactory.Options = BitmapFactory.Options()

            var inputStream: InputStream? = null

            try {
                try {
                    inputStream = context.contentResolver.openInputStream(uri)
                } catch (e: IOException) {
                    Log.e(TAG, "decodeSampledBitmapFromUri exception on decode uri." + (if (e.localizedMessage != null) " " + e.localizedMessage!! else ""))
                    return@withContext null
                }

                // Only the options' size fields are filled in during this pass, so no pixel memory
                // is allocated for a possibly huge image.
                options.inJustDecodeBounds = true
                try {
                    BitmapFactory.decodeStream(inputStream, null, options)

                    // Calculate inSampleSize
                    options.inSampleSize = BitmapUtils.INSTANCE.calculateInSampleSize(options, reqWidth, reqHeight)

                    // Decode bitmap with inSampleSize set
                    options.inJustDecodeBounds = false

                    // Reuse is set up only when this device check passes; otherwise the decode
                    // uses the plain options.
                    if (DeviceHelper
                            .isTertiaryCheckPassed()
                    ) {
                        BitmapUtils.INSTANCE.configureReuse(options,null)
                    }
                }
                catch (e: java.lang.IllegalArgumentException) {
                    Log.e(TAG, "decodeSampledBitmapFromUri Illegal argument exception while decoding bitmap with just decode bounds." + if (e?.localizedMessage != null) " " + e.localizedMessage else "")
                    return@withContext null
                }

                // The bounds pass consumed the first stream, so it is closed and the URI reopened
                // to decode from the start.
                try {
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                        Log.e(TAG, "decodeSampledBitmapFromUri exception on decode uri while closing input stream." + (if (e.localizedMessage != null) " " + e.localizedMessage!! else ""))
                    }
                    inputStream = context.contentResolver.openInputStream(uri)
                    return@withContext BitmapFactory.decodeStream(inputStream, null, options)
                }
                catch (e: java.lang.IllegalArgumentException) {
                    Log.e(TAG, "decodeSampledBitmapFromUri Illegal argument exception on decode uri." + (if (e.localizedMessage != null) " " + e.localizedMessage!! else ""))
                    return@withContext null
                }
                catch (e: OutOfMemoryError) {
                    Log.e(TAG, "decodeSampledBitmapFromUri Out of Memory error on decode uri." + (if (e.localizedMessage != null) " " + e.localizedMessage!! else ""))
                    return@withContext null
                }
                catch (e: java.lang.Exception) {
                    Log.e(TAG, "decodeSampledBitmapFromUri exception on decode uri." + (if (e.localizedMessage != null) " " + e.localizedMessage!! else ""))
                    return@withContext null
                }
            }
            finally {
                // Closes whichever stream the variable holds at exit, including the reopened one.
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    Log.e(TAG, "decodeSampledBitmapFromUri exception on decode uri while closing input stream." + (if (e.localizedMessage != null) " " + e.localizedMessage!! else ""))
                }
            }
        }
    }
}
