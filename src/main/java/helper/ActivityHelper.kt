/*
 * Helpers for the image cropper's screens: loading a drawable against a theme, and setting the
 * activity's requested orientation from the cropper's orientation choice.
 */
package helper

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import za.co.brivevo.libraryimagecropper.util.LibraryImageCropperConstants.EnumLibraryImageCropperScreenOrientation

/** Screen helpers of the image cropper. */
object ActivityHelper {
    /**
     * A null theme resolves the drawable without theme attributes.
     */
    fun getDrawable(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
        return ResourcesCompat.getDrawable(context.resources, resId, theme)
    }

    /** Holds the screen in the given orientation, or lets it follow the device. */
    fun lockOrientation(activity: Activity, orientation: EnumLibraryImageCropperScreenOrientation) {
        // The when is exhaustive over the enum, so a new orientation value stops compilation until
        // it is mapped here.
        activity.requestedOrientation = when (orientation) {
            // UNSPECIFIED leaves the orientation choice to the system, so the screen can turn with
            // the device.
            EnumLibraryImageCropperScreenOrientation.NotFixed -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            EnumLibraryImageCropperScreenOrientation.Portrait -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
