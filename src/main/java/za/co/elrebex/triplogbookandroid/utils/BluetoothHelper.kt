/*
 * Builds and shows the dialogs the app uses when the Bluetooth Connect permission is missing or
 * Bluetooth is off, and checks that permission through PermissionHelper. Every public show method
 * except the two continue dialogs funnels into showBTMessageWithOptions. That method adds an
 * optional note and end text to the message, then uses three flags to pick one of the
 * LibraryDialogsAlertCustom01Helper alerts. When a SETTINGS button is offered, its action first
 * runs doBeforeShowSettings, then opens either the Bluetooth settings or the app's details
 * settings through the fragment's activity and the optional launcher. The object holds no state,
 * so its methods can be called in any order.
 */
package za.co.elrebex.triplogbookandroid.utils

import android.content.Context
import androidx.fragment.app.Fragment
import app.resources.AndroidUiHelper
import androidx.core.content.ContextCompat
import androidx.activity.result.ActivityResultLauncher
import permissions.PermissionHelper
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.elrebex.triplogbookandroid.R
import app.resources.openBluetoothSettings
import app.resources.openAppDetailsSettings

/**
 * Helper functions for displaying information regarding bluetooth permissions
 */
object BluetoothHelper {
    /**
     * Builds the bluetooth permission message around the given reason
     */
    fun buildTitle(title: String?) = ProjectConstants.bluetoothMessageStart() + (title?.let { " $it" } ?: "") + " " + ProjectConstants.bluetoothMessageEnd()

    /**
     * Determines if we need to obtain bluetooth permission
     */
    fun isBluetoothPermissionDenied(context: Context) = !( PermissionHelper.getStatus( LibraryGeneralHelperPermissionType.BluetoothConnect, context.applicationContext ).granted )

    /**
     * Determines if we are blocked from using bluetooth
     */
    fun isBluetoothPermissionBlocked(context: Context): Boolean {
        // Reads the status once and returns from inside apply. The result is true only when the
        // permission is neither granted nor marked blocked, so a granted permission always gives
        // false.
        PermissionHelper.getStatus( LibraryGeneralHelperPermissionType.BluetoothConnect, context.applicationContext ).apply {
            return !granted && !blocked
        }
    }

    /**
     * Handles showing bluetooth instructions with specified options
     */
    fun showBTMessageWithOptions(
        theFragment: Fragment?,
        context: Context,

        title: String,
        message: String,

        addSettings: Boolean,
        showBluetoothSettings: Boolean,

        drawableID: Int = R.drawable.ic_elrebex_outline,
        negativeText: String? = "CANCEL",
        negativeAction: (()->Unit)? = null,
        negativeTextFirst: Boolean = false,
        millis: Boolean = false,
        defaultCancelActionIfNull: Boolean = false,
        positiveText: String? = "",

        theLauncher: ActivityResultLauncher<*>?,
        doBeforeShowSettings: (()->Unit)? = null
    ) {
        // The note that the app may close is added only when a SETTINGS button is offered, because
        // that button is the path that leads to changing permissions.
        val theMessage = if( addSettings ) "$message\n\nNOTE: Android may close Drive Ledger when permissions are changed. If this happens, simply reopen Drive Ledger." else message
        // positiveText is appended with no separator, so callers must supply their own spacing.
        // With the default empty string, a message "Turn it on" stays exactly "Turn it on".
        val theMessageToUse = "${theMessage}${positiveText}"
        if( addSettings ) {
            // Shared by every settings variant below. The caller's hook runs before leaving the
            // app. requireActivity throws if the fragment is not attached, and a null fragment
            // passes a null activity on.
            val settingsAction = {
                doBeforeShowSettings?.invoke()
                if( showBluetoothSettings ) {
                    AndroidUiHelper.openBluetoothSettings( theFragment?.requireActivity(), theLauncher )
                } else {
                    AndroidUiHelper.openAppDetailsSettings( theFragment?.requireActivity(), theLauncher )
                }
            }
            // Three flags pick among eight calls. defaultCancelActionIfNull chooses the
            // default-cancel variants, and millis chooses the millis variants. negativeTextFirst
            // puts SETTINGS first and the negative button second, otherwise the reverse. For
            // example, false, true, true calls showMillisAlert with SETTINGS as the first button.
            if( defaultCancelActionIfNull ) {
                if( millis ) {
                    if( negativeTextFirst ) {
                        // Only the default-cancel variants pass messageTextSize 25; the millis and
                        // two-button variants below do not pass it.
                        LibraryDialogsAlertCustom01Helper.showDefaultCancelMillisAlert( title, theMessageToUse, theFragment, true, ContextCompat.getDrawable(context, drawableID),
                            "SETTINGS", settingsAction,

                            secondButtonText = negativeText, secondButtonAction = negativeAction, messageTextSize = 25
                        )
                    } else {
                        LibraryDialogsAlertCustom01Helper.showDefaultCancelMillisAlert( title, theMessageToUse, theFragment, true, ContextCompat.getDrawable(context, drawableID),

                            negativeText, negativeAction, secondButtonText = "SETTINGS", secondButtonAction = settingsAction,
                            messageTextSize = 25
                        )
                    }
                } else {
                    if( negativeTextFirst ) {
                        LibraryDialogsAlertCustom01Helper.showDefaultCancelAlert( title, theMessageToUse, theFragment, true, ContextCompat.getDrawable(context, drawableID),
                            "SETTINGS", settingsAction,

                            secondButtonText = negativeText, secondButtonAction = negativeAction, messageTextSize = 25
                        )
                    } else {
                        LibraryDialogsAlertCustom01Helper.showDefaultCancelAlert( title, theMessageToUse, theFragment, true, ContextCompat.getDrawable(context, drawableID),

                            negativeText, negativeAction, secondButtonText = "SETTINGS", secondButtonAction = settingsAction,
                            messageTextSize = 25
                        )
                    }
                }
            } else {
                if( millis ) {
                    if( negativeTextFirst ) {
                        LibraryDialogsAlertCustom01Helper.showMillisAlert(title, theMessageToUse, theFragment, true, ContextCompat.getDrawable(context, drawableID),
                            "SETTINGS", settingsAction,
                            secondButtonText = negativeText, secondButtonAction = negativeAction )
                    } else {
                        LibraryDialogsAlertCustom01Helper.showMillisAlert( title, theMessageToUse, theFragment, true, ContextCompat.getDrawable(context, drawableID),
                            negativeText, negativeAction, secondButtonText = "SETTINGS", secondButtonAction = settingsAction )
                    }
                } else {
                    if( negativeTextFirst ) {
                        LibraryDialogsAlertCustom01Helper.showTwoButtonAlert(title, theMessageToUse, theFragment, true, ContextCompat.getDrawable(context, drawableID),
                            "SETTINGS", settingsAction,
                            secondButtonText = negativeText, secondButtonAction = negativeAction )
                    } else {
                        LibraryDialogsAlertCustom01Helper.showTwoButtonAlert(title, theMessageToUse, theFragment, true, ContextCompat.getDrawable(context, drawableID),
                            negativeText, negativeAction,
                            secondButtonText = "SETTINGS", secondButtonAction = settingsAction )
                    }
                }
            }
        } else {
            // Without a settings button, only OK with no action is shown. negativeText,
            // negativeAction, negativeTextFirst, millis, defaultCancelActionIfNull, theLauncher
            // and doBeforeShowSettings are all ignored here.
            LibraryDialogsAlertCustom01Helper.showSingleButtonAlert(title, theMessageToUse, theFragment, true, ContextCompat.getDrawable(context, drawableID),
                "OK", null
            )
        }
   }

    /**
     * Show bluetooth instructions with the ability to go add the bluetooth permission
     */
    fun showBTMessage(
        whyWeNeedAuthorization: String?,

        fragment: Fragment,
        context: Context
    ) {
        // Offers SETTINGS next to the default CANCEL button with no action, using the
        // default-cancel dialog. showBluetoothSettings is false, so the button opens the app's
        // details settings, where permissions are changed.
        showBTMessageWithOptions(
            fragment, context, ProjectConstants.bluetoothPermissionTitle(), buildTitle( whyWeNeedAuthorization ), true, false, defaultCancelActionIfNull = true, theLauncher = null
        )
    }

    /**
     * Show bluetooth instructions with the ability to go to an alternate action
     */
    fun showBTMessageWithAltAction(
        whyWeNeedAuthorization: String?,

        fragment: Fragment,
        context: Context,

        altActionText: String,
        alternateAction: (()->Unit)?,
        alternateActionTextFirst: Boolean,
        millis: Boolean,
        defaultCancelActionIfNull: Boolean,
        endText: String,

        theLauncher: ActivityResultLauncher<*>?,
        doBeforeShowSettings: (()->Unit)?
    ) {
        // Routes the same way as showBTMessage, with settings opening the app's details. The
        // caller chooses the alternate button's text, action and position, the dialog variant and
        // the end text, and may pass a launcher and a pre-settings hook.
        showBTMessageWithOptions(
            fragment,
            context,
            ProjectConstants.bluetoothPermissionTitle(),
            buildTitle( whyWeNeedAuthorization ),

            true,
            false,

            negativeText = altActionText,
            negativeAction = alternateAction,
            negativeTextFirst = alternateActionTextFirst,
            millis = millis,
            defaultCancelActionIfNull = defaultCancelActionIfNull,
            positiveText = endText,

            theLauncher = theLauncher,
            doBeforeShowSettings = doBeforeShowSettings
        )
    }

    /**
     * The bluetooth in phone is turned off
     */
    fun showBluetoothOffWithReason(
        fragment: Fragment,
        context: Context,
        whyWeNeedAuthorization: String
    ) {
        // showBluetoothSettings is true, so SETTINGS opens the Bluetooth settings, since here the
        // radio is off rather than the permission missing. The negative button keeps its default
        // CANCEL text with no action.
        showBTMessageWithOptions(
            fragment, context, "Bluetooth is OFF", "$whyWeNeedAuthorization \n\nYou can change this in the 'SETTINGS' app.",
            addSettings = true,
            showBluetoothSettings = true,
            defaultCancelActionIfNull = true,
            theLauncher = null
        )
    }

    /**
     * The bluetooth in phone is turned off, with alternate options
     */
    fun showBluetoothOffWithOptions(
        fragment: Fragment,
        context: Context,

        whyWeNeedAuthorization: String,

        altActionText: String,
        altAction: (()->Unit)?,
        altActionFirst: Boolean,
        millis: Boolean,
        addContinue: Boolean,
        endText: String,

        theLauncher: ActivityResultLauncher<*>?,
        doBeforeShowSettings: (()->Unit)?
    ) {
        // addContinue is passed as defaultCancelActionIfNull, so it only switches to the
        // default-cancel dialog variants and adds no extra button.
        showBTMessageWithOptions(
            fragment,
            context,

            "Bluetooth is OFF",
            "$whyWeNeedAuthorization \n\nYou can change this in the 'SETTINGS' app.",

            addSettings = true,
            showBluetoothSettings = true,

            negativeText = altActionText,
            negativeAction = altAction,
            negativeTextFirst = altActionFirst,
            millis = millis,
            defaultCancelActionIfNull = addContinue,
            positiveText = endText,

            theLauncher = theLauncher,
            doBeforeShowSettings = doBeforeShowSettings
        )
    }

    /**
     * The bluetooth in phone is turned off
     */
    fun showBluetoothOffMessage(
        fragment: Fragment,
        context: Context
    ) {
        // addSettings is false, which leads to the single OK alert, so no settings button or
        // launcher is involved.
        showBTMessageWithOptions(
            fragment, context,
            "Bluetooth is OFF", "Please ensure that Bluetooth is turned ON.",
            addSettings = false,
            showBluetoothSettings = false,
            theLauncher = null
        )
    }

    /**
     * Displays an instruction to continue
     */
    fun showContinueDialog(
        reasonWhy: String,

        theFragment: Fragment?,
        context: Context,

        continueAction: (()->Unit)
    ) {
        // Always shows one CONTINUE button that runs continueAction. Unlike
        // continueIfBluetoothConnected, it checks no permission first.
        LibraryDialogsAlertCustom01Helper.showActionAlert(
            ProjectConstants.bluetoothContinueTitle(),
            reasonWhy,
            theFragment, true, ContextCompat.getDrawable(context, R.drawable.ic_elrebex_outline),
            "CONTINUE",
            continueAction, messageTextSize = 25
        )
    }

    /**
     * Shows the continue dialog when the permission still has to be obtained, otherwise runs the action directly
     */
    fun continueIfBluetoothConnected(
        context: Context,

        theFragment: Fragment?,

        reasonWhy: String,
        actionAfterContinue: (()-> Unit)?
    ) {
        // The dialog appears only when isBluetoothPermissionBlocked is true, meaning the
        // permission is neither granted nor blocked. Otherwise the action runs at once with no
        // dialog.
        if( isBluetoothPermissionBlocked(context) ) {
            LibraryDialogsAlertCustom01Helper.showActionAlert(
                ProjectConstants.bluetoothContinueTitle(),
                reasonWhy,
                theFragment, true, ContextCompat.getDrawable(context, R.drawable.ic_elrebex_outline),
                "CONTINUE",
                actionAfterContinue, messageTextSize = 25
            )
        } else {
            // A null action makes this path do nothing.
            actionAfterContinue?.invoke()
        }
    }
}
