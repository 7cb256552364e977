/*
 * Decides whether the camera, image-read or storage-write permission still needs asking. When it
 * does, a one-button explanation dialog is shown before the caller's next step runs. Each
 * tellUserWhy function follows one pattern. It shows a dialog with a permission title, a message
 * from ProjectConstants, a drawable logo and a CONTINUE button that runs onContinue. When no
 * explanation is needed, it runs onContinue at once instead. None of these functions requests the
 * permission itself; that work belongs in onContinue.
 */
package za.co.elrebex.triplogbookandroid.localstorage

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import androidx.fragment.app.Fragment
import permissions.PermissionHelper
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper

object StoragePermissionHelper {
    /**
     * Wraps plain message strings so they fit the dialog's spannable text parameter. Because it is
     * declared inside the object, it is only in scope where this object is the receiver.
     */
    fun String.toSpannableBuilder() = SpannableStringBuilder(this)

    fun isCameraPermissionNeeded(context: Context) = PermissionHelper.getStatus(LibraryGeneralHelperPermissionType.Camera,
        context.applicationContext).let {
        // A blocked permission yields false just like a granted one, so callers skip the
        // explanation in both cases. The two checks below use the same rule.
        !it.granted && !it.blocked
    }

    fun isReadImagesPermissionNeeded(context: Context) = PermissionHelper.getStatus(LibraryGeneralHelperPermissionType.StorageReadImages,
        context.applicationContext).let {
        !it.granted && !it.blocked
    }

    fun isWritePermissionNeeded(context: Context) = PermissionHelper.getStatus(LibraryGeneralHelperPermissionType.StorageWrite,
        context.applicationContext).let {
        !it.granted && !it.blocked
    }

    fun tellUserWhyBeforeAskingForCameraPermission(context: Context,
                            toDoWhat: String,
                            activity: Activity?,
                            fragment: Fragment,
                            onContinue: (() -> Unit)?
    ) {
        // If onContinue is null, neither branch does anything beyond possibly showing the dialog.
        if (isCameraPermissionNeeded(context))
            LibraryDialogsAlertCustom01Helper.showOneActionSpannableFragmentDialog("Camera Permission",
                ProjectConstants.cameraPermissionMessage(toDoWhat, context),
                fragment, true,
                ProjectGeneralHelper.getDrawable(activity, R.drawable.logo_camera),
                "CONTINUE", { onContinue?.invoke() })
        else
            onContinue?.invoke()

    }

    /**
     * Same flow as the camera explanation but keyed on the write permission. Its message takes no
     * arguments and goes through toSpannableBuilder.
     */
    fun tellUserWhyBeforeAskingForStoragePermissionExportFiles(context: Context, activity: Activity?, fragment: Fragment, onContinue: (() -> Unit)?) {
        if (isWritePermissionNeeded(context)) {
            LibraryDialogsAlertCustom01Helper.showOneActionSpannableFragmentDialog(ProjectConstants.storagePermissionTitle(),
                ProjectConstants.storagePermissionExportMessage().toSpannableBuilder(),
                fragment,
                true,
                ProjectGeneralHelper.getDrawable(activity, R.drawable.logo_downloads),
                "CONTINUE",
                { onContinue?.invoke() })
        }
        else
            onContinue?.invoke()
    }

    /** The export's explanation before the write permission, under the name the report calculator asks for it by. */
    fun askStoragePermissionForExport(context: Context, activity: Activity?, fragment: Fragment, onContinue: (() -> Unit)?) =
        tellUserWhyBeforeAskingForStoragePermissionExportFiles(context, activity, fragment, onContinue)

    /**
     * Keyed on the read-images status. why is passed to the message builder so the dialog can
     * state the reason the images are needed.
     */
    fun tellUserWhyBeforeAskingForStoragePermissionImagesOnDisk(context: Context, activity: Activity?, fragment: Fragment, why: String, onContinue: (() -> Unit)?) {
        if  (isReadImagesPermissionNeeded(context)) {
            LibraryDialogsAlertCustom01Helper.showOneActionSpannableFragmentDialog (ProjectConstants.storagePermissionTitle(),
                ProjectConstants.storagePermissionImagesMessage(why, context).toSpannableBuilder(), fragment,
                true, ProjectGeneralHelper.getDrawable(activity, R.drawable.logo_permission_storage), "CONTINUE",
                {
                    onContinue?.invoke()
                })
        } else {
            onContinue?.invoke()
        }
    }

}
