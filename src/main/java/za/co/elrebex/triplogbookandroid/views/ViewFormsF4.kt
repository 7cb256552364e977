package za.co.elrebex.triplogbookandroid.views

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileAddEditViewModel

/* View-model members in the forms the account screens read them by. */

/** The edited account info the profile edit screen hands back to the profile screen. */
internal val FragmentProfileAddEditViewModel.profileDoneInfo get() = getProfileDoneInfo()

/** Whether a finish of the full-screen activity is pending, in the getter form the subscribe screen reads. */
internal fun ActivityFullScreen.getIsFinishRequested(): Boolean = isFinishRequested()

/** Explains why the camera is needed (while it can still be asked for), then goes on. */
internal fun za.co.elrebex.triplogbookandroid.localstorage.StoragePermissionHelper.askCameraPermission(
    context: android.content.Context, toDoWhat: String, activity: android.app.Activity?, fragment: androidx.fragment.app.Fragment, onContinue: (() -> Unit)?
) = tellUserWhyBeforeAskingForCameraPermission(context, toDoWhat, activity, fragment, onContinue)

/** Explains why reading images is needed (while it can still be asked for), then goes on. */
internal fun za.co.elrebex.triplogbookandroid.localstorage.StoragePermissionHelper.askStoragePermissionForImages(
    context: android.content.Context, activity: android.app.Activity?, fragment: androidx.fragment.app.Fragment, why: String, onContinue: (() -> Unit)?
) = tellUserWhyBeforeAskingForStoragePermissionImagesOnDisk(context, activity, fragment, why, onContinue)
