/*
 * Shows dialogs about the Physical Activity (activity recognition) permission and checks its
 * status through PermissionHelper, always with the application context. Before a request,
 * tellUserWhyBeforeAskingForActivityPermission shows an explanation only when the permission is
 * neither granted nor blocked, then hands control back through a callback. After a denial,
 * activityRecognitionPermissionDenied shows a two-button alert whose SETTINGS button opens the
 * app's details settings through the given launcher. No state is kept between calls, and each
 * method builds its dialog from its arguments.
 */
package za.co.elrebex.triplogbookandroid.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.alerts.AlertConfigHolder
import permissions.PermissionHelper
import settings.AppSettingsHelper
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

object ActivityPermissionHelper {

    fun activityRecognitionPermissionDenied(
        context: Context, activity: Activity?, fragment: Fragment,
        altActionText: String, altAction: (() -> Unit)?, endText: String, rationalLaunch: ActivityResultLauncher<Intent?>?, remember1: (() -> Unit)?
    ) {
        // endText is appended directly after the fixed message with no separator, so callers
        // supply their own leading spacing; the left button uses the caller's text and action.
        LibraryDialogsAlertCustom01Helper.showAlertTwoButtons(
            "Insufficient Physical Activity Permission",
            ProjectUtils.buildAttributedText(
                context,
                AlertConfigHolder.getDefaultConfig(),
                "Trip Logbook needs to monitor when you start or stop driving.\n\nIn order to do this, especially when the app is closed or in the background (while you are driving), Physical Activity Permission for 'Enter Vehicle' and 'Exit Vehicle' is required. \n\nYou can change this in the 'SETTINGS' app.  (Under Permissions, tap 'Physical Activity', then select 'Allow')$endText",
                listOf("closed or in the background (while you are driving)", "'Enter Vehicle'", "'Exit Vehicle'", "SETTINGS", "Permissions", "'Physical Activity'", "'Allow'"),
                18
            ),
            fragment,
            true,
            ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_warning_48dp),
            altActionText,
            altAction,
            rightButtonText = "SETTINGS",
            rightButtonAction = {
                remember1?.invoke()
                AppSettingsHelper.openAppDetailsSettings(activity, rationalLaunch)
            },
            messageTextSize = 25
        )
    }

    fun isActivityPermissionMissing(context: Context): Boolean {
        // Missing means only "not granted", so a blocked permission also counts as missing.
        val status = PermissionHelper.getStatus(LibraryGeneralHelperPermissionType.ActivityRecognition, context.applicationContext)
        return !status.granted
    }

    private fun highlightKeyPhrases(str: String): SpannableStringBuilder {
        // Bolds only the first occurrence of each of three fixed phrases; a phrase that is not
        // found gives -1 and is skipped, so rewording the message silently drops its bolding.
        val spannableString = SpannableStringBuilder(str)

        // Bold the phrases
        val enterVehiclePhrase = "'Enter Vehicle'"
        val exitVehiclePhrase = "'Exit Vehicle'"

        var startIndex = spannableString.indexOf(enterVehiclePhrase)
        // endIndex is computed even when startIndex is -1, but it is used only inside the guard
        // below.
        var endIndex = startIndex + enterVehiclePhrase.length
        if (startIndex != -1) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        startIndex = spannableString.indexOf(exitVehiclePhrase)
        endIndex = startIndex + exitVehiclePhrase.length
        if (startIndex != -1) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        startIndex = spannableString.indexOf("especially when the app is closed or in the background (while you are driving)")
        endIndex = startIndex + "especially when the app is closed or in the background (while you are driving)".length
        if (startIndex != -1) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        return spannableString
    }

    //
    // Activity Recognition Permissions
    //
    private fun shouldShowRationale(context: Context): Boolean {
        val status = PermissionHelper.getStatus(LibraryGeneralHelperPermissionType.ActivityRecognition, context.applicationContext)
        // Both the granted and the blocked status give false, so only a status that is neither
        // leads to the explanation dialog.
        return !status.granted && !status.blocked
    }

    fun tellUserWhyBeforeAskingForActivityPermission(context: Context, activity: Activity?, fragment: Fragment, callback: (() -> Unit)?) {
        // Both branches end in callback, either immediately or when CONTINUE is tapped, so the
        // caller's next step always runs after the user has seen any explanation.
        if (shouldShowRationale(context)) {
            val attributedString = highlightKeyPhrases(
                "Trip Logbook needs to monitor when you start or stop driving.\n\nIn order to do this, especially when the app is closed or in the background (while you are driving), Physical Activity Permission for 'Enter Vehicle' and 'Exit Vehicle' is required."
            )
            LibraryDialogsAlertCustom01Helper.showAlertOneButton(
                "Enter & Exit Vehicle\nPhysical Activity Permission Required", attributedString, fragment,
                true, ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_warning_48dp), "CONTINUE", { callback?.invoke() }
            )
        } else {
            callback?.invoke()
        }
    }
}
