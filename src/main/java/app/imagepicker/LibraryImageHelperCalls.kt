/*
 * Each of the four functions passes its arguments unchanged to LibraryImageHelper.instance and
 * returns that call's Boolean. The launch functions take an ActivityResultLauncher from the
 * caller. The handle functions take a result code, an optional Intent and a handler.
 */
package app.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher

/**
 * LibraryImageHelper's operations called on the class itself, as the image screens' base calls
 * them; each runs on the helper's shared instance.
 */
object LibraryImageHelperCalls {
    fun launchCamera(callingMethodName: String, activity: Activity, uriForFileOutput: Uri, launcher: ActivityResultLauncher<Intent>): Boolean =
        LibraryImageHelper.instance.launchCamera(callingMethodName, activity, uriForFileOutput, launcher)

    fun launchGallery(callingMethodName: String, withHeading: String, activity: Activity, launcher: ActivityResultLauncher<Intent>): Boolean =
        LibraryImageHelper.instance.launchGallery(callingMethodName, withHeading, activity, launcher)

    /**
     * outputUri may be null. The size limit and the usedOutputUri flag go on to the helper exactly
     * as given.
     */
    fun handleCameraResult(resultCode: Int, data: Intent?, handler: CameraResultHandler, usedOutputUri: Boolean, outputUriAllowedSize: Long, outputUri: Uri?): Boolean =
        LibraryImageHelper.instance.handleCameraResult(resultCode, data, handler, usedOutputUri, outputUriAllowedSize, outputUri)

    fun handleGalleryResult(resultCode: Int, data: Intent?, handler: GalleryResultHandler): Boolean =
        LibraryImageHelper.instance.handleGalleryResult(resultCode, data, handler)
}
