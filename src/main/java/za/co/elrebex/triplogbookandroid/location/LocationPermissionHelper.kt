/*
 * Builds the dialogs that explain why location permission is needed, or why it is not enough, and
 * hands them to LibraryDialogsAlertCustom01Helper. Each entry point reads the current foreground
 * or background status from PermissionHelper where it needs one. It then picks its wording from
 * the foreground/background choice, from whether the device is on API 31 or higher, and from the
 * trip trigger flags. Every piece of text passes through styleMessage, which adds emphasis,
 * highlight and the status-bar icon. The result is either one styled message or an ordered list of
 * headings, paragraphs and bullet points. SETTINGS buttons open the app's details screen through
 * AndroidUiHelper, optionally through a caller-registered result launcher, while CONTINUE and
 * cancel buttons only run the caller's callbacks.
 */
package za.co.elrebex.triplogbookandroid.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.device.DeviceHelper
import app.dialog.customise.BulletPoints
import app.dialog.customise.CustomiseType
import app.dialog.customise.Heading
import app.dialog.customise.Text
import app.resources.AndroidUiHelper
import dialogs.AlertContent
import permissions.PermissionHelper
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper

/**
 * Has no fields, so its functions can be called in any order. Permission status is read again on
 * each call rather than cached, so a dialog reflects any change the user has just made in
 * settings.
 */
object LocationPermissionHelper {
    /**
     * Returns true unless 'Allow all the Time' (background location) permission has been denied.
     */
    fun isBackgroundLocationGranted(context: Context): Boolean {
        // Only the blocked flag is read. A permission that was never requested, or that was
        // declined but is not blocked, still makes this return true, so the result does not mean
        // the permission is held.
        val inDenied = PermissionHelper.getStatus(
            LibraryGeneralHelperPermissionType.LocationBackground,
            context.applicationContext
        ).blocked
        return !inDenied
    }

    fun getTriggerDescription(
        forVehicle: AppSetupVehicle
    ): String {
        // The when is used as an expression and has no else branch. Adding a constant to
        // EnumVehicleTripTrigger therefore stops compilation here until that constant gets its own
        // text. Each text is three paragraphs split by blank lines, and only the first and last
        // sentences differ between triggers.
        return when (forVehicle.vehicleTripTrigger) {
            EnumVehicleTripTrigger.Bluetooth -> "When your phone connects to your vehicle via Bluetooth, and your trip tracking starts, Trip Logbook needs to determine your location to complete the 'Travelled From' field.\n\n" +
                "As you drive, Trip Logbook will track your location to determine the route travelled and the associated distance.\n\n" +
                "When you reach your destination, and the trip ends, Trip Logbook needs to determine your location in order to complete the 'Travelled To' field."
            EnumVehicleTripTrigger.Places -> "When you leave one of your Places, and your trip tracking starts, Trip Logbook needs to determine your location to complete the 'Travelled From' field.\n\n" +
                "As you drive, Trip Logbook will track your location to determine the route travelled and the associated distance.\n\n" +
                "When you arrive at one of your Places, and the trip ends, Trip Logbook needs to determine your location in order to complete the 'Travelled To' field."
            EnumVehicleTripTrigger.None -> "When you start a trip manually, Trip Logbook needs to determine your location to complete the 'Travelled From' field.\n\n" +
                "As you drive, Trip Logbook will track your location to determine the route travelled and the associated distance.\n\n" +
                "When you reach your destination, and end the trip manually, Trip Logbook needs to determine your location in order to complete the 'Travelled To' field."
        }
    }

    /**
     * The characters of the message are not changed; spans are only attached to them. Without a
     * context, the 'locstat' placeholder is left as plain text instead of being drawn as the icon.
     */
    fun styleMessage(message: String, context: Context? = null): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(message)

        // Styles only the first occurrence of target, and does nothing if target is absent. The
        // range end is exclusive. For example, "denied" in "You have denied ..." is found at 9, so
        // style receives (9, 15).
        fun findAndStyle(target: String, style: (Int, Int) -> Unit) {
            val start = ssb.indexOf(target)
            if (start != -1) {
                style(start, start + target.length)
            }
        }

        // Emphasize keywords
        findAndStyle("denied") { s, e -> ProjectConstants.applyEmphasis(ssb, s, e) }
        // The quotes are part of the target, so a bare Precise without quotes is not emphasised.
        findAndStyle("'Precise'") { s, e -> ProjectConstants.applyEmphasis(ssb, s, e) }

        // Unlike findAndStyle, this loop styles every occurrence. i moves past each match, so the
        // same index is never found twice and the loop ends at the first -1. indexOf is a
        // case-sensitive substring search, so an occurrence inside a longer word counts as well.
        // For example, "switched ON ... switched ON" gets two spans.
        var search = "ON"; var i = 0
        while (true) { val idx = ssb.indexOf(search, i); if (idx == -1) break; ProjectConstants.applyEmphasis(ssb, idx, idx + search.length); i = idx + search.length }

        findAndStyle("while you're Driving") { s, e -> ProjectConstants.applyEmphasis(ssb, s, e) }

        // Same every-occurrence loop. search and i are reset before each phrase so that each scan
        // starts from index 0.
        search = "Use Precise Location"; i = 0
        while (true) { val idx = ssb.indexOf(search, i); if (idx == -1) break; ProjectConstants.applyEmphasis(ssb, idx, idx + search.length); i = idx + search.length }

        search = "Allow only while using the app"; i = 0
        while (true) { val idx = ssb.indexOf(search, i); if (idx == -1) break; ProjectConstants.applyEmphasis(ssb, idx, idx + search.length); i = idx + search.length }

        // Matching is case-sensitive, so this phrase and "Allow only while using the app" above
        // are separate searches, and neither one matches the other's text.
        findAndStyle("While using the App") { s, e -> ProjectConstants.applyEmphasis(ssb, s, e) }

        search = "Allow all the Time"; i = 0
        while (true) { val idx = ssb.indexOf(search, i); if (idx == -1) break; ProjectConstants.applyEmphasis(ssb, idx, idx + search.length); i = idx + search.length }

        // Highlight phrases
        findAndStyle("While driving") { s, e -> ProjectConstants.applyHighlight(ssb, s, e) }
        findAndStyle("in the background") { s, e -> ProjectConstants.applyHighlight(ssb, s, e) }
        // This range contains the "in the background" phrase styled on the line above. When the
        // longer phrase is present, both calls may mark overlapping ranges.
        findAndStyle("closed or in the background, like when you are driving") { s, e -> ProjectConstants.applyHighlight(ssb, s, e) }
        findAndStyle("While you are using the App") { s, e -> ProjectConstants.applyHighlight(ssb, s, e) }
        // From this call onwards the functions go back to applyEmphasis, even though they sit
        // under the highlight heading.
        findAndStyle("sensitive") { s, e -> ProjectConstants.applyEmphasis(ssb, s, e) }
        findAndStyle("NOT sent to or stored on our servers") { s, e -> ProjectConstants.applyEmphasis(ssb, s, e) }
        findAndStyle("locally on your device") { s, e -> ProjectConstants.applyEmphasis(ssb, s, e) }
        findAndStyle("location tracking stops automatically") { s, e -> ProjectConstants.applyEmphasis(ssb, s, e) }
        // Overlaps the range of the line above whenever the longer phrase is present, so both
        // ranges are passed to applyEmphasis.
        findAndStyle("stops automatically") { s, e -> ProjectConstants.applyEmphasis(ssb, s, e) }
        findAndStyle("be notified of Place Entry and Exit events") { s, e -> ProjectConstants.applyEmphasis(ssb, s, e) }
        findAndStyle("'Travelled From'") { s, e -> ProjectConstants.applyEmphasis(ssb, s, e) }
        findAndStyle("'Travelled To'") { s, e -> ProjectConstants.applyEmphasis(ssb, s, e) }

        // Only callers that pass a context get the icon. In this object, those are the bullet
        // about the status-bar icon and the paragraphs on permanent tracking.
        if (context != null) {
            // The same size is used for width and height. A drawable needs bounds before an
            // ImageSpan can draw it at a visible size.
            val size = ProjectConstants.locationIconSize()
            findAndStyle("locstat") { s, e ->
                ContextCompat.getDrawable(context.applicationContext, R.drawable.locstat)?.let { d ->
                    d.setBounds(0, 0, size, size)
                    // The span covers the seven characters of "locstat", so the icon is drawn in
                    // their place on the text baseline. If getDrawable returns null, no span is
                    // set and the word stays visible.
                    ssb.setSpan(ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), s, e, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }

        return ssb
    }

    /**
     * Shows a single styled message. If the permission is blocked, the message starts with a
     * "denied" sentence, then comes middleMessage, then the version-specific settings instruction,
     * then endText. Three flags choose among eight dialog variants.
     */
    fun locationPermissionDenied(
        onBackground: Boolean, // true if using LocationBackground
        middleMessage: String,
        fromActivity: Activity?,
        fragment: Fragment,
        altActionText: String = "CANCEL",
        onCancel: (() -> Unit)? = null,
        settingsIsPositive: Boolean = false,
        includeSettingsXMark: Boolean = false,
        largeImage: Boolean = false,
        endText: String = "",
        registeredActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        // With a null activity nothing is shown and neither onCancel nor the settings action ever
        // runs.
        fromActivity?.let {
            // onBackground decides which permission's status is read. The blocked flag below
            // therefore refers to the same permission the message talks about.
            val permStatus = if (onBackground)
                PermissionHelper.getStatus(
                    LibraryGeneralHelperPermissionType.LocationBackground,
                    it.applicationContext
                )
            else PermissionHelper.getStatus(
                LibraryGeneralHelperPermissionType.Location,
                it.applicationContext
            )
            val iconRes = if (onBackground)
                R.drawable.d_perm_bg
            else
                R.drawable.d_perms_app_loc
            // msg stays empty unless the permission is blocked, in which case it gets the "denied"
            // prefix.
            var msg = ""
            if (permStatus.blocked) {
                // On API 31 and above the prefix also names 'Use Precise Location', because those
                // versions let the user grant approximate location only.
                msg += if (DeviceHelper.isApi31OrHigher()) {
                    if (onBackground)
                        "You have denied Trip Logbook 'Allow all the Time' and 'Use Precise Location' Location Permission.\n\n"
                    else
                        "You have denied Trip Logbook 'While using the App' and 'Use Precise Location' Location Permission.\n\n"
                } else {
                    if (onBackground)
                        "You have denied Trip Logbook 'Allow all the Time' Location Permission.\n\n"
                    else
                        "You have denied Trip Logbook 'While using the App' Location Permission.\n\n"
                }
            }
            // Worked example: background, blocked, API 31+. This gives "You have denied ... 'Allow
            // all the Time' and 'Use Precise Location' ...\n\n" + middleMessage + "\n\n" +
            // textApi31("Allow all the Time").
            msg = if (onBackground) {
                if (DeviceHelper.isApi31OrHigher()) {
                    msg + middleMessage + "\n\n" + ProjectConstants.textApi31("Allow all the Time")
                } else {
                    msg + middleMessage + "\n\n" + ProjectConstants.textLegacy("Allow all the Time")
                }
            } else {
                if (DeviceHelper.isApi31OrHigher()) {
                    msg + middleMessage + "\n\n" + ProjectConstants.textApi31("Allow only while using the app")
                } else {
                    msg + middleMessage + "\n\n" + ProjectConstants.textLegacy("Allow only while using the app")
                }
            }
            // endText is appended with no separator, so a caller that wants a gap must start
            // endText with its own line breaks.
            msg += endText
            // No context is passed, so a 'locstat' placeholder in middleMessage or endText stays
            // as text.
            val spannable = styleMessage(msg)

            // Captures the activity from the let. The launcher may be null; openAppDetailsSettings
            // receives it as it is.
            val settingsAction: () -> Unit = {
                AndroidUiHelper.openAppDetailsSettings(it, registeredActivityResultLauncher)
            }

            // includeSettingsXMark selects the WithClose helpers. settingsIsPositive puts SETTINGS
            // on the positive rather than the negative button. largeImage selects the LargeImage
            // helpers, and only those receive messageHeightWeight 25. Example: (false, true,
            // false) leads to showMessageTwoButtons with SETTINGS negative and altActionText
            // positive.
            if (includeSettingsXMark) {
                if (settingsIsPositive) {
                    if (largeImage) {
                        LibraryDialogsAlertCustom01Helper.showMessageTwoButtonsWithCloseLargeImage(
                            title = "Insufficient Location Permission",
                            message = spannable,
                            parentFragment = fragment,
                            dark = true,
                            customImage = ProjectGeneralHelper.getDrawable(it, iconRes),
                            negativeText = "SETTINGS",
                            negativeClickListener = settingsAction,
                            positiveText = altActionText,
                            positiveClickListener = onCancel,
                            messageHeightWeight = 25
                        )
                    } else {
                        LibraryDialogsAlertCustom01Helper.showMessageTwoButtonsWithClose(
                            title = "Insufficient Location Permission",
                            message = spannable,
                            parentFragment = fragment,
                            dark = true,
                            customImage = ProjectGeneralHelper.getDrawable(it, iconRes),
                            negativeText = "SETTINGS",
                            negativeClickListener = settingsAction,
                            positiveText = altActionText,
                            positiveClickListener = onCancel
                        )
                    }
                } else {
                    // Default arrangement: altActionText with onCancel on the negative button,
                    // SETTINGS on the positive button.
                    if (largeImage) {
                        LibraryDialogsAlertCustom01Helper.showMessageTwoButtonsWithCloseLargeImage(
                            title = "Insufficient Location Permission",
                            message = spannable,
                            parentFragment = fragment,
                            dark = true,
                            customImage = ProjectGeneralHelper.getDrawable(it, iconRes),
                            negativeText = altActionText,
                            negativeClickListener = onCancel,
                            positiveText = "SETTINGS",
                            positiveClickListener = settingsAction,
                            messageHeightWeight = 25
                        )
                    } else {
                        LibraryDialogsAlertCustom01Helper.showMessageTwoButtonsWithClose(
                            title = "Insufficient Location Permission",
                            message = spannable,
                            parentFragment = fragment,
                            dark = true,
                            customImage = ProjectGeneralHelper.getDrawable(it, iconRes),
                            negativeText = altActionText,
                            negativeClickListener = onCancel,
                            positiveText = "SETTINGS",
                            positiveClickListener = settingsAction
                        )
                    }
                }
            } else {
                // Without the close mark the same four combinations repeat, using the helpers that
                // have no WithClose in their name.
                if (settingsIsPositive) {
                    if (largeImage) {
                        LibraryDialogsAlertCustom01Helper.showMessageTwoButtonsLargeImage(
                            title = "Insufficient Location Permission",
                            message = spannable,
                            parentFragment = fragment,
                            dark = true,
                            customImage = ProjectGeneralHelper.getDrawable(it, iconRes),
                            negativeText = "SETTINGS",
                            negativeClickListener = settingsAction,
                            positiveText = altActionText,
                            positiveClickListener = onCancel,
                            messageHeightWeight = 25
                        )
                    } else {
                        LibraryDialogsAlertCustom01Helper.showMessageTwoButtons(
                            title = "Insufficient Location Permission",
                            message = spannable,
                            parentFragment = fragment,
                            dark = true,
                            customImage = ProjectGeneralHelper.getDrawable(it, iconRes),
                            negativeText = "SETTINGS",
                            negativeClickListener = settingsAction,
                            positiveText = altActionText,
                            positiveClickListener = onCancel
                        )
                    }
                } else {
                    if (largeImage) {
                        LibraryDialogsAlertCustom01Helper.showMessageTwoButtonsLargeImage(
                            title = "Insufficient Location Permission",
                            message = spannable,
                            parentFragment = fragment,
                            dark = true,
                            customImage = ProjectGeneralHelper.getDrawable(it, iconRes),
                            negativeText = altActionText,
                            negativeClickListener = onCancel,
                            positiveText = "SETTINGS",
                            positiveClickListener = settingsAction,
                            messageHeightWeight = 25
                        )
                    } else {
                        LibraryDialogsAlertCustom01Helper.showMessageTwoButtons(
                            title = "Insufficient Location Permission",
                            message = spannable,
                            parentFragment = fragment,
                            dark = true,
                            customImage = ProjectGeneralHelper.getDrawable(it, iconRes),
                            negativeText = altActionText,
                            negativeClickListener = onCancel,
                            positiveText = "SETTINGS",
                            positiveClickListener = settingsAction
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows a list-based dialog instead of one message. It does not read the permission status, so
     * no "denied" prefix is ever added. The settings button runs beforeOpenSettings and then opens
     * app settings.
     */
    fun locationPermissionDeniedCustomise(
        onBackground: Boolean,
        whileDoingWhatMessageVerySpecific: String,
        causedByManualTrigger: Boolean,
        fromActivity: Activity?,
        fragment: Fragment,
        altActionText: String = "CANCEL",
        onCancel: (() -> Unit)? = null,
        settingsIsPositive: Boolean = false,
        largeImage: Boolean = false,
        endText: String = "",
        registeredActivityResultLauncher: ActivityResultLauncher<Intent>?,
        beforeOpenSettings: (() -> Unit)? = null
    ) {
        // A null activity means no dialog and no callbacks.
        fromActivity?.let {
            val iconRes = if (onBackground)
                R.drawable.d_perm_bg
            else
                R.drawable.d_perms_app_loc
            // Items are shown in the order they are added.
            val customs = mutableListOf<CustomiseType>()

            // Example for foreground on API 31+: the second paragraph reads "To do this, you need
            // to grant Trip Logbook 'While using the App' location permission, and, 'Use Precise
            // Location' must be switched ON." styleMessage then emphasises the quoted permission
            // names and ON.
            val altText = if (onBackground) {
                if (DeviceHelper.isApi31OrHigher())
                    "'Allow all the Time' location permission, and, 'Use Precise Location' must be switched ON"
                else
                    "'Allow all the Time' location permission"
            } else {
                if (DeviceHelper.isApi31OrHigher())
                    "'While using the App' location permission, and, 'Use Precise Location' must be switched ON"
                else
                    "'While using the App' location permission"
            }

            customs.add(
                Text(
                    message = styleMessage(whileDoingWhatMessageVerySpecific),
                    alterationAbove = 2
                )
            )
            customs.add(
                Text(
                    message = styleMessage("To do this, you need to grant Trip Logbook " + altText + "."),
                    alterationAbove = 2
                )
            )

            // Only the background variant explains what 'All the Time' means.
            // causedByManualTrigger then chooses between the manual-trip paragraph and the
            // Places/vehicle paragraph.
            if (onBackground) {
                customs.add(Heading("What does 'All the Time' mean?"))
                customs.add(
                    Text(
                        message = styleMessage("This means Trip Logbook will have access to your location 'While you are using the App', and, when Trip Logbook is closed or in the background, like when you are driving.\n\nIt does NOT mean that Trip Logbook will track your location all the time. Doing so will waste battery resources and generate unnecessary data."),
                        alterationAbove = 2
                    )
                )
                if (causedByManualTrigger) {
                    customs.add(
                        Text(
                            message = styleMessage("Trip Logbook is optimised to only track your location when you start a trip manually. Location tracking stops automatically when you end your trip."),
                            alterationAbove = 2
                        )
                    )
                } else {
                    customs.add(
                        Text(
                            message = styleMessage("Trip Logbook is optimised to only track your location when you leave one of your Places, or, if your phone connects to your vehicle. Location tracking stops automatically when you arrive at one of your Places, or, if your phone disconnects from your vehicle."),
                            alterationAbove = 2
                        )
                    )
                }
            }

            // The reassurance heading and its two bullets are added on every call, whatever the
            // flags.
            customs.add(Heading("You always remain Aware and In Control"))
            val alertContents = mutableListOf<AlertContent>()
            // The only message here built with a context, so its 'locstat' placeholder is drawn as
            // the icon.
            alertContents.add(
                AlertContent(
                    header = null,
                    message = styleMessage("Whenever Trip Logbook or any other application uses your location, a location icon locstat is present in the status bar. A permanent notification is also displayed while LIVE Tracking is in progress.", it.applicationContext),
                    iconDrawable = R.drawable.checkmark_flat,
                    headerTextSize = null
                )
            )
            // The settings entry's name is read from a string resource through the activity, so
            // the text follows the app's localisation of that title.
            alertContents.add(
                AlertContent(
                    header = null,
                    message = styleMessage("You can revoke or alter location permissions for Trip Logbook at any time. We've placed a permanent and convenient link to Trip Logbook's '" + ContextCompat.getString(it, R.string.title_action_settings) + "' on the main menu, under the 'Configure' section."),
                    iconDrawable = R.drawable.checkmark_flat,
                    headerTextSize = null
                )
            )
            customs.add(BulletPoints(alertContents = alertContents))
            customs.add(
                Text(
                    message = styleMessage("We regard your location information as sensitive and it is therefore NOT sent to or stored on our servers. It remains locally on your device and is only used to facilitate accurate trip logging."),
                    alterationAbove = 2
                )
            )

            // isPreciseLocationSupported applies the same API 31 check as isApi31OrHigher above,
            // so the altText choice and this instruction always agree.
            if (onBackground) {
                if (isPreciseLocationSupported()) {
                    customs.add(
                        Text(
                            message = styleMessage(ProjectConstants.continueTextApi31("continue", "Allow all the Time")),
                            alterationAbove = 2
                        )
                    )
                } else {
                    customs.add(
                        Text(
                            message = styleMessage(ProjectConstants.continueTextLegacy("continue", "Allow all the Time")),
                            alterationAbove = 2
                        )
                    )
                }
            } else {
                if (isPreciseLocationSupported()) {
                    customs.add(
                        Text(
                            message = styleMessage(ProjectConstants.continueTextApi31("continue", "Allow only while using the app")),
                            alterationAbove = 2
                        )
                    )
                } else {
                    customs.add(
                        Text(
                            message = styleMessage(ProjectConstants.continueTextLegacy("continue", "Allow only while using the app")),
                            alterationAbove = 2
                        )
                    )
                }
            }
            // endText is added unstyled and positionally, as in the Text(endText, null, 2) call.
            // It is added even when endText is empty.
            customs.add(Text(endText, null, 2))

            // beforeOpenSettings runs first, so a caller can record state before the app leaves
            // for the settings screen.
            val settingsAction: () -> Unit = {
                beforeOpenSettings?.invoke()
                AndroidUiHelper.openAppDetailsSettings(it, registeredActivityResultLauncher)
            }

            // Unlike locationPermissionDenied, all four variants pass messageListHeightWeight 25,
            // and there is no close-mark option. largeImage only chooses the helper, and
            // settingsIsPositive swaps the button roles.
            if (largeImage) {
                if (settingsIsPositive) {
                    LibraryDialogsAlertCustom01Helper.showCustomListTwoButtonsLargeImage(
                        title = "Insufficient Location Permission",
                        customList = customs,
                        parentFragment = fragment,
                        dark = true,
                        customImage = ProjectGeneralHelper.getDrawable(it, iconRes),
                        negativeText = "SETTINGS",
                        negativeClickListener = settingsAction,
                        positiveText = altActionText,
                        positiveClickListener = onCancel,
                        messageListHeightWeight = 25
                    )
                } else {
                    LibraryDialogsAlertCustom01Helper.showCustomListTwoButtonsLargeImage(
                        title = "Insufficient Location Permission",
                        customList = customs,
                        parentFragment = fragment,
                        dark = true,
                        customImage = ProjectGeneralHelper.getDrawable(it, iconRes),
                        negativeText = altActionText,
                        negativeClickListener = onCancel,
                        positiveText = "SETTINGS",
                        positiveClickListener = settingsAction,
                        messageListHeightWeight = 25
                    )
                }
            } else {
                if (settingsIsPositive) {
                    LibraryDialogsAlertCustom01Helper.showCustomListTwoButtons(
                        title = "Insufficient Location Permission",
                        customList = customs,
                        parentFragment = fragment,
                        dark = true,
                        customImage = ProjectGeneralHelper.getDrawable(it, iconRes),
                        negativeText = "SETTINGS",
                        negativeClickListener = settingsAction,
                        positiveText = altActionText,
                        positiveClickListener = onCancel,
                        messageListHeightWeight = 25
                    )
                } else {
                    LibraryDialogsAlertCustom01Helper.showCustomListTwoButtons(
                        title = "Insufficient Location Permission",
                        customList = customs,
                        parentFragment = fragment,
                        dark = true,
                        customImage = ProjectGeneralHelper.getDrawable(it, iconRes),
                        negativeText = altActionText,
                        negativeClickListener = onCancel,
                        positiveText = "SETTINGS",
                        positiveClickListener = settingsAction,
                        messageListHeightWeight = 25
                    )
                }
            }
        }
    }

    /**
     * Shows a dialog explaining why the current location permission is insufficient.
     * onCancel runs when CANCEL is tapped, onSettings when SETTINGS is tapped.
     */
    fun showPermissionReasonDialog(
        context: Activity?,
        fragment: Fragment,
        specificReason: String,
        onBackground: Boolean,
        onCancel: (() -> Unit)?,
        onSettings: (() -> Unit)?
    ) {
        // context may be null and is passed on to getDrawable unchanged. No null check is made
        // here.
        val iconRes = if (onBackground) R.drawable.d_perm_bg else R.drawable.d_perms_app_loc

        // The button layout is fixed: CANCEL negative, SETTINGS positive. onSettings is passed
        // straight through and this method does not open settings itself, so the caller's
        // onSettings must do that.
        LibraryDialogsAlertCustom01Helper.showMessageTwoButtons(
            title = "Insufficient Location Permission",
            message = styleMessage(specificReason),
            parentFragment = fragment,
            dark = true,
            customImage = ProjectGeneralHelper.getDrawable(context, iconRes),
            negativeText = "CANCEL",
            negativeClickListener = onCancel,
            positiveText = "SETTINGS",
            positiveClickListener = onSettings
        )
    }

    /**
     * Outcome table: granted gives false, blocked gives false, and only a permission that is
     * neither granted nor blocked gives true. That last state is the one where a system prompt can
     * still be asked for.
     */
    fun shouldRequestForegroundLocationAgain(context: Context): Boolean {
        val fg = PermissionHelper.getStatus(
            LibraryGeneralHelperPermissionType.Location,
            context.applicationContext
        )
        // Only if not currently granted and not blocked
        return !fg.granted && !fg.blocked
    }

    /** The same rule for 'Allow all the Time' (background) location. */
    fun shouldRequestBackgroundLocationAgain(context: Context): Boolean {
        // Same rule applied to the background permission: true only when it is neither granted nor
        // blocked.
        val bg = PermissionHelper.getStatus(LibraryGeneralHelperPermissionType.LocationBackground, context.applicationContext)
        return !bg.granted && !bg.blocked
    }

    /**
     * API 31 is the level where Android's location prompt lets the user choose approximate or
     * precise location. Every "Use Precise Location" wording in this object depends on this check.
     */
    fun isPreciseLocationSupported(): Boolean {
        return DeviceHelper.isApi31OrHigher()
    }
    // True if we still need to request the app's 'While using the app' (foreground) location.
    fun shouldRequestForegroundLocation(context: Context): Boolean {
        // Gives the same result as shouldRequestForegroundLocationAgain, because both read the
        // same status with the same expression.
        val fg = PermissionHelper.getStatus(
            LibraryGeneralHelperPermissionType.Location,
            context.applicationContext
        )
        // Only if not currently granted and not "blocked"
        return !fg.granted && !fg.blocked
    }

    // Explains why background ('Allow all the Time') location permission is needed.
    fun showWhileDrivingBackgroundDialog(
        context: Activity?,
        fragment: Fragment,
        isApplyingLocationPermissionFromRequestPermissionDialog: Boolean,
        isBTTriggered: Boolean,
        isPlaceTriggered: Boolean,
        isForPlaceTrigger: Boolean,
        isForAutomation: Boolean,
        generateCustomisedPreciseLocationWarning: Boolean,
        onContinue: (() -> Unit)?,
        dialogReappearingForForegroundPrompt: Boolean,
        buttonText: String?,
        buttonTextAction: (() -> Unit)?
    ) {
        // The title choice is checked in order. Without the customised warning the explanatory
        // title is used whatever the step flag says, and the "Step 2 of 2" title needs both flags
        // true.
        val title = if (!generateCustomisedPreciseLocationWarning) {
            "Understanding Allow all the Time Location Permission"
        } else if (isApplyingLocationPermissionFromRequestPermissionDialog) {
            "Location Permission Required\nStep 2 of 2: While you are Driving"
        } else {
            "Location Permission Required\nWhile you are Driving"
        }
        // First part is fixed to true and second part to false. Through this path the list can
        // only end with the "When prompted" instruction, never with the textApi31/textLegacy text.
        // The application context lets the tracking paragraph draw its icon.
        val customise = buildBackgroundPermissionReasons(
            isBTTriggered = isBTTriggered,
            isPlaceTriggered = isPlaceTriggered,
            isForPlaceTrigger = isForPlaceTrigger,
            isForAutomation = isForAutomation,
            generateCustomisedPreciseLocationWarning = generateCustomisedPreciseLocationWarning,
            forAndroidBackgroundWarningFirstPart = true,
            forAndroidBackgroundWarningSecondPart = false,
            dialogReappearingForForegroundPrompt = dialogReappearingForForegroundPrompt,
            context = context?.applicationContext
        )
        // Only the reappearing case shows a second button, labelled buttonText or "OK" when that
        // is null. In the one-button case, buttonText and buttonTextAction are not used.
        if (dialogReappearingForForegroundPrompt) {
            LibraryDialogsAlertCustom01Helper.showCustomListTwoButtons(
                title = title,
                customList = customise,
                parentFragment = fragment,
                dark = true,
                customImage = ProjectGeneralHelper.getDrawable(context, R.drawable.d_perm_bg),
                negativeText = "CONTINUE",
                negativeClickListener = onContinue,
                positiveText = buttonText ?: "OK",
                positiveClickListener = buttonTextAction,
                messageListHeightWeight = 25
            )
        } else {
            // The single button is CONTINUE with onContinue; there is no settings action in this
            // dialog.
            LibraryDialogsAlertCustom01Helper.showCustomListOneButton(
                title = title,
                customList = customise,
                parentFragment = fragment,
                dark = true,
                customImage = ProjectGeneralHelper.getDrawable(context, R.drawable.d_perm_bg),
                negativeText = "CONTINUE",
                negativeClickListener = onContinue,
                messageListHeightWeight = 25
            )
        }
    }

    /**
     * Builds the background explanation in four parts: an intro sentence, "Why?", whether tracking
     * is permanent, and privacy. A final instruction part depends on the reappearing flags.
     * Example: BT-triggered, for automation, not reappearing gives 8 items (intro, heading,
     * reason, heading, tracking with icon, heading, privacy, prompt instruction).
     */
    fun buildBackgroundPermissionReasons(
        isBTTriggered: Boolean,
        isPlaceTriggered: Boolean,
        isForPlaceTrigger: Boolean,
        isForAutomation: Boolean,
        generateCustomisedPreciseLocationWarning: Boolean,
        forAndroidBackgroundWarningFirstPart: Boolean,
        forAndroidBackgroundWarningSecondPart: Boolean,
        dialogReappearingForForegroundPrompt: Boolean,
        context: Context?
    ): MutableList<CustomiseType> {
        val c = mutableListOf<CustomiseType>()
        // Precedence is isBTTriggered, then isPlaceTriggered, then isForPlaceTrigger, then the
        // generic text. With several flags true, only the first one counts. The same order is used
        // for the "Why?" section below.
        if (isBTTriggered) {
            c.add(
                Text(
                    message = styleMessage("To automate your trip logging when your Bluetooth vehicle connection is detected, Trip Logbook requires \'Allow all the Time\' location permission."),
                    alterationAbove = 2
                )
            )
        } else if (isPlaceTriggered) {
            c.add(
                Text(
                    message = styleMessage("To automate your trip logging when you arrive at, or leave one your Places, Trip Logbook requires \'Allow all the Time\' location permission."),
                    alterationAbove = 2
                )
            )
        } else if (isForPlaceTrigger) {
            c.add(
                Text(
                    message = styleMessage("To automate your trip logging, Trip Logbook requires \'Allow all the Time\' location permission."),
                    alterationAbove = 2
                )
            )
        } else {
            c.add(
                Text(
                    message = styleMessage("Trip Logbook requires \'Allow all the Time\' location permission."),
                    alterationAbove = 2
                )
            )
        }
        c.add(Heading("Why?"))
        if (isBTTriggered) {
            c.add(
                Text(
                    message = styleMessage("While you\u2019re driving, Trip Logbook is not in the \'While using the App\' state. Your phone may be locked, the screen may be off and Trip Logbook is most likely in the background or closed.\n\nIf you want Trip Logbook to log your trips when you connect to your vehicle via Bluetooth and the app is closed or in a background state, 'Allow all the Time' location permission is required."),
                    alterationAbove = 2
                )
            )
        } else if (isPlaceTriggered) {
            c.add(
                Text(
                    message = styleMessage("While you\u2019re driving, Trip Logbook is not in the \'While using the App\' state. Your phone may be locked, the screen may be off and Trip Logbook is most likely in the background or closed.\n\nIf you want Trip Logbook to be notified of Place Entry and Exit events, and log your trips while you drive your vehicle and the app is closed or in a background state, 'Allow all the Time' location permission is required."),
                    alterationAbove = 2
                )
            )
        } else if (isForPlaceTrigger) {
            // For a place-trigger request, the "Why?" section is only the preciseNotice text for
            // the given flag.
            c.add(
                Text(
                    message = styleMessage(ProjectConstants.preciseNotice(generateCustomisedPreciseLocationWarning)),
                    alterationAbove = 2
                )
            )
        } else {
            // The generic case adds the same preciseNotice, then a second paragraph describing
            // background access.
            c.add(
                Text(
                    message = styleMessage(ProjectConstants.preciseNotice(generateCustomisedPreciseLocationWarning)),
                    alterationAbove = 2
                )
            )
            c.add(
                Text(
                    message = styleMessage("Granting \'Allow all the Time\' location permission means that Trip Logbook will have access to your location \'While using the App\' and when the app is in the background or terminated. Allow all the Time location permission is also referred to as background location permission"),
                    alterationAbove = 2
                )
            )
        }
        c.add(Heading("Does 'Allow all the Time' mean your location is permanently tracked?"))
        // isForAutomation is checked first. When it is false, the manual-trip text is used even if
        // isBTTriggered or isPlaceTriggered is true.
        if (isForAutomation) {
            if (isBTTriggered) {
                // context is passed so that 'locstat' in this paragraph is drawn as the status
                // icon. With a null context it stays as text.
                c.add(
                    Text(
                        message = styleMessage("No, definitely not. Trip Logbook will only start tracking your location when you connect to your vehicle via Bluetooth.\n\nSimilarly, location tracking stops automatically when your phone disconnects from your vehicle's Bluetooth connection.\n\nA permanent location icon locstat is always visible on your phone while your location is tracked. This ensures you always remain aware and in control.", context),
                        alterationAbove = 2
                    )
                )
            } else if (isPlaceTriggered) {
                c.add(
                    Text(
                        message = styleMessage("No, definitely not. Trip Logbook will only start tracking your location when you leave one of your Places.\n\nSimilarly, location tracking stops automatically when you arrive at one of your places.\n\nA permanent location icon locstat is always visible on your phone while your location is tracked. This ensures you always remain aware and in control.", context),
                        alterationAbove = 2
                    )
                )
            } else {
                c.add(
                    Text(
                        message = styleMessage("No, definitely not. Depending on your vehicle's Trip Trigger, Trip Logbook will only start tracking your location when your phone connects to Bluetooth or when you leave one of your Places.\n\nSimilarly, location tracking stops automatically when your phone disconnects Bluetooth or when you arrive at one of your places.\n\nA permanent location icon locstat is always visible on your phone while your location is tracked. This ensures you always remain aware and in control.", context),
                        alterationAbove = 2
                    )
                )
            }
        } else {
            c.add(
                Text(
                    message = styleMessage("No, definitely not. Trip Logbook will only start tracking your location when you start a trip manually.\n\nSimilarly, location tracking stops automatically when you end the trip.\n\nA permanent location icon locstat is always visible on your phone while your location is tracked. This ensures you always remain aware and in control.", context),
                    alterationAbove = 2
                )
            )
        }
        // The privacy heading and paragraph are added on every call.
        c.add(Heading("Your Location Privacy"))
        c.add(
            Text(
                message = styleMessage("We regard your location information as sensitive and it is therefore NOT sent to or stored on our servers. It remains locally on your device and is only used to facilitate accurate trip logging."),
                alterationAbove = 2
            )
        )
        // When the dialog reappears for the foreground prompt, the two part flags decide what is
        // appended, and with both false nothing more is added. Otherwise the "When prompted"
        // instruction is always added.
        if (dialogReappearingForForegroundPrompt) {
            if (forAndroidBackgroundWarningFirstPart) {
                // This line goes in as plain text without styleMessage, so it gets no emphasis.
                c.add(
                    Text("Tapping CONTINUE will show Apple's Location permission prompt.", null, 2)
                )
                if (isPreciseLocationSupported()) {
                    c.add(
                        Text(
                            message = styleMessage("When prompted, select 'Allow all the Time' and ensure 'Use Precise Location' is switched ON.\n\nNOTE: Android may close Trip Logbook when location permissions are changed. If this happens, simply reopen Trip Logbook"),
                            alterationAbove = 2
                        )
                    )
                } else {
                    c.add(
                        Text(
                            message = styleMessage("When prompted, select 'Allow all the Time'.\n\nNOTE: Android may close Trip Logbook when location permissions are changed. If this happens, simply reopen Trip Logbook"),
                            alterationAbove = 2
                        )
                    )
                }
            }
            // The second-part text is also added unstyled, unlike the first-part instruction.
            if (forAndroidBackgroundWarningSecondPart) {
                if (isPreciseLocationSupported()) {
                    c.add(
                        Text(ProjectConstants.textApi31("Allow all the Time"), null, 2)
                    )
                } else {
                    c.add(
                        Text(ProjectConstants.textLegacy("Allow all the Time"), null, 2)
                    )
                }
            }
        } else {
            if (isPreciseLocationSupported()) {
                c.add(
                    Text(
                        message = styleMessage("When prompted, select 'Allow all the Time' and ensure 'Use Precise Location' is switched ON.\n\nNOTE: Android may close Trip Logbook when location permissions are changed. If this happens, simply reopen Trip Logbook"),
                        alterationAbove = 2
                    )
                )
            } else {
                c.add(
                    Text(
                        message = styleMessage("When prompted, select 'Allow all the Time'.\n\nNOTE: Android may close Trip Logbook when location permissions are changed. If this happens, simply reopen Trip Logbook"),
                        alterationAbove = 2
                    )
                )
            }
        }
        // The returned list is mutable, so callers can append further items before showing it.
        return c
    }

    /**
     * If the foreground permission can still be requested, this shows the explanation with a
     * single CONTINUE button. Otherwise it calls onContinue straight away, so onContinue runs in
     * both cases, either on tap or at once.
     */
    fun tellUserWhyBeforeAskingForForegroundCustomise(
        fromFrag: Fragment,
        context: Context,
        reasonWhy: String,
        isApplyingLocationPermissionFromRequestPermissionDialog: Boolean,
        locationTrackingHappens: Boolean,
        onContinue: (() -> Unit)?
    ) {
        if (shouldRequestForegroundLocationAgain(context)) {
            val continueAction: () -> Unit = {
                onContinue?.invoke()
            }
            // "Step 1 of 2" pairs with the "Step 2 of 2" title of showWhileDrivingBackgroundDialog
            // when both get the request-permission-dialog flag.
            val title = if (isApplyingLocationPermissionFromRequestPermissionDialog) {
                "Location Permission Required\nStep 1 of 2: While using the App"
            } else {
                "'While using the App'\nLocation Permission Required"
            }
            // reasonWhy goes in as the single specific reason, with no bullet list.
            LibraryDialogsAlertCustom01Helper.showCustomListOneButton(
                title = title,
                customList = buildForegroundPermissionReasons(reasonWhy, null, isApplyingLocationPermissionFromRequestPermissionDialog, locationTrackingHappens),
                parentFragment = fromFrag,
                dark = true,
                customImage = ProjectGeneralHelper.getDrawable(context, R.drawable.d_perms_app_loc),
                negativeText = "CONTINUE",
                negativeClickListener = continueAction,
                messageListHeightWeight = 25
            )
        } else {
            // Also reached when the permission is already granted or blocked. The caller's
            // continuation then runs without any dialog.
            onContinue?.invoke()
        }
    }
    // The names the setup steps and the troubleshooting screen call these dialogs by.
    fun tellUserWhyBeforeAskingForForeground(fragment: Fragment, context: Context, appName: String, isInitialSetup: Boolean, isNewUser: Boolean, onProceed: (() -> Unit)?) =
        tellUserWhyBeforeAskingForForegroundCustomise(fragment, context, appName, isInitialSetup, isNewUser, onProceed)

    /**
     * The launcher comes in with a wildcard type and is cast unchecked to
     * ActivityResultLauncher<Intent>?. Because of generic erasure the cast does not check the type
     * argument, so callers must pass a launcher for Intents. A null endText becomes an empty
     * string.
     */
    @Suppress("UNCHECKED_CAST")
    fun showLocationPermissionDeniedCustomised(onBackground: Boolean, whileDoingWhatMessageVerySpecific: String, causedByManualTrigger: Boolean, fromActivity: Activity?, fragment: Fragment, altActionText: String, onCancel: (() -> Unit)?, settingsIsPositive: Boolean, largeImage: Boolean, endText: String?, registeredActivityResultLauncher: ActivityResultLauncher<*>?, beforeOpenSettings: (() -> Unit)?) =
        locationPermissionDeniedCustomise(onBackground, whileDoingWhatMessageVerySpecific, causedByManualTrigger, fromActivity, fragment, altActionText, onCancel, settingsIsPositive, largeImage, endText ?: "", registeredActivityResultLauncher as ActivityResultLauncher<Intent>?, beforeOpenSettings)

    /**
     * Same flow as tellUserWhyBeforeAskingForForegroundCustomise, but the reasons are shown as
     * bullets. onContinue is passed directly as the button listener, without a wrapper.
     */
    fun tellUserWhyBeforeAskingForForegroundWithBullets(
        fromFrag: Fragment,
        context: Context,
        reasonWhyForBullets: List<String>,
        isApplyingLocationPermissionFromRequestPermissionDialog: Boolean,
        locationTrackingHappens: Boolean,
        onContinue: (() -> Unit)?
    ) {
        if (shouldRequestForegroundLocationAgain(context)) {
            val title = if (isApplyingLocationPermissionFromRequestPermissionDialog) {
                "Location Permission Required\nStep 1 of 2: While using the App"
            } else {
                "'While using the App'\nLocation Permission Required"
            }
            LibraryDialogsAlertCustom01Helper.showCustomListOneButton(
                title = title,
                customList = buildForegroundPermissionReasons(
                    null,
                    reasonWhyForBullets,
                    isApplyingLocationPermissionFromRequestPermissionDialog,
                    locationTrackingHappens
                ),
                parentFragment = fromFrag,
                dark = true,
                customImage = ProjectGeneralHelper.getDrawable(context, R.drawable.d_perms_app_loc),
                negativeText = "CONTINUE",
                negativeClickListener = onContinue,
                messageListHeightWeight = 25
            )
        } else {
            onContinue?.invoke()
        }
    }

    /**
     * Builds the foreground explanation: an optional "Why?", an optional step-two note,
     * "Important:" and "To Continue:". Example: a null reason, two bullets, not from the request
     * dialog and no tracking give 7 items.
     */
    fun buildForegroundPermissionReasons(
        specificReason: String?,
        reasons: List<String>?,
        isApplyingLocationPermissionFromRequestPermissionDialog: Boolean,
        locationTrackingHappens: Boolean
    ): MutableList<CustomiseType> {
        val c = mutableListOf<CustomiseType>()
        // specificReason takes precedence over reasons. If reasons is null or empty and
        // specificReason is null, there is no "Why?" section at all.
        if (specificReason != null) {
            c.add(Heading("Why?"))
            c.add(
                Text(
                    message = styleMessage(specificReason),
                    alterationAbove = 2
                )
            )
        } else if (reasons != null && reasons.isNotEmpty()) {
            c.add(Heading("Why?"))
            c.add(
                Text(
                    message = styleMessage("Allowing Trip Logbook 'Allow only while using the app' location permission, enables features like:"),
                    alterationAbove = 2
                )
            )

            // Each reason becomes one styled bullet with the bullet icon, in list order.
            val bullets = mutableListOf<AlertContent>()
            reasons.forEach { reason ->
                bullets.add(
                    AlertContent(
                        header = null,
                        message = styleMessage(reason),
                        iconDrawable = R.drawable.bullet,
                        headerTextSize = null
                    )
                )
            }
            c.add(BulletPoints(alertContents = bullets))
        }
        // Only in the two-step flow: explains that this permission is needed before the background
        // one can be requested.
        if (isApplyingLocationPermissionFromRequestPermissionDialog) {
            c.add(
                Text(
                    message = styleMessage("Granting this location permission is also a prerequisite before we are allowed to request \'Allow all the Time\' Location Permission. The requirement for \'Allow all the Time\' Location Permission will be explained in Step 2 of 2."),
                    alterationAbove = 2
                )
            )
        }
        c.add(Heading("Important:"))
        // The tracking sentence is appended only when locationTrackingHappens is true; the privacy
        // sentence is used either way.
        val importantMessage = if (locationTrackingHappens) {
            "We regard your location information as sensitive and it is therefore NOT sent to or stored on our servers. It remains locally on your device and is only used to facilitate accurate trip logging." +
                " Location tracking is only active when a trip starts. Location tracking stops when a trip ends."
        } else {
            "We regard your location information as sensitive and it is therefore NOT sent to or stored on our servers. It remains locally on your device and is only used to facilitate accurate trip logging."
        }
        c.add(
            Text(
                message = styleMessage(importantMessage),
                alterationAbove = 2
            )
        )
        c.add(Heading("To Continue:"))
        // On API 31+ the instruction is built in three steps. Example: "Tap CONTINUE. On the next
        // screen, select 'Precise', then tap on 'While using the App'.\n\nNOTE: ..." styleMessage
        // then emphasises 'Precise' and the permission name.
        var forApiS = "Tap CONTINUE."
        forApiS += " On the next screen, select 'Precise', then tap on 'While using the App'."
        val forApiR = "Tap CONTINUE."+ " Select 'While using the App' on the next screen."
        forApiS += "\n\nNOTE: Android may close Trip Logbook when location permissions are changed. If this happens, simply reopen Trip Logbook"
        // Below API 31 the same NOTE is appended inline to the shorter instruction, so both
        // branches end with the same closing text.
        val instruction = if (isPreciseLocationSupported()) forApiS else forApiR + "\n\nNOTE: Android may close Trip Logbook when location permissions are changed. If this happens, simply reopen Trip Logbook"
        c.add(
            Text(
                message = styleMessage(instruction),
                alterationAbove = 2
            )
        )
        return c
    }
}

// The dialogs above build their parts under these names: a styled paragraph with its alignment, a
// bullet (its heading, text and icon; its text size is the dialog's) and the bullet list.
private fun Text(message: SpannableStringBuilder, alterationAbove: Int) = Text(null, message, alterationAbove)

private fun AlertContent(header: String?, message: SpannableStringBuilder, iconDrawable: Int?, headerTextSize: Float?) =
    AlertContent(header, message, iconDrawable, null)

/**
 * Copies the bullets into a new ArrayList<Any> so that the list can be handed to the BulletPoints
 * type in that form.
 */
private fun BulletPoints(alertContents: List<AlertContent>) = BulletPoints(ArrayList<Any>(alertContents))
