package za.co.elrebex.triplogbookandroid.views

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import androidx.fragment.app.Fragment
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper

/*
 * The dialog forms the report calculator calls. As with the helper's own short names, the
 * caller's padding argument is the scroll height margin.
 */

/** A report's explanation, with an OK button. */
internal fun LibraryDialogsAlertCustom01Helper.showSpannableFragmentDialog(
    title: String, text: SpannableStringBuilder, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?, iconPaddingDp: Int
) = showOkScrollSpannableFragmentDialog(title, text, fragment, hasTopImage, topImage, messageGravity = iconPaddingDp)

/** A blocked permission: the positive button leads to the app's settings, the negative one closes. */
internal fun LibraryDialogsAlertCustom01Helper.showPermissionBlockedDialog(
    title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?,
    negativeButtonText: String, negativeAction: (() -> Unit)?, positiveButtonText: String, positiveAction: (() -> Unit)?
) = showTwoActionFragmentDialog(title, message, fragment, hasTopImage, topImage, positiveButtonText, positiveAction, false, negativeButtonText, negativeAction)

/** Why a permission is asked for, with the button that goes on to ask. */
internal fun LibraryDialogsAlertCustom01Helper.showRationaleDialog(
    title: String, message: String, fragment: Fragment?, hasTopImage: Boolean, topImage: Drawable?,
    actionText: String, action: (() -> Unit)?, iconPaddingDp: Int
) = showOneActionScrollPositionDialog(title, message, fragment, hasTopImage, topImage, actionText, action, messageGravity = iconPaddingDp)
