/*
 * Decides whether the physical activity permission entry applies and, if it does, builds it. The
 * entry is needed only for the Places trigger while ActivityRecognition permission is not granted;
 * in every other case the result is null. Otherwise it returns a LoggingDependency with status Bad
 * and three text items: a reason for the permission, the current permission status, and steps that
 * go with a button opening the app's permission settings. The caller supplies the number, and the
 * texts come from the shared context and granted/not-granted strings in
 * RepositoryLoggingDependencies.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.model2.LoggingDependency
import app.model2.LoggingDependencyCustomItem
import permissions.PermissionHelper
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.elrebex.triplogbookandroid.models.EnumLoggingDependencyStatus
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

fun getLoggingDependencyActivityRecognitionPermission(trigger: ProjectConstants.EnumVehicleTripTrigger, dependencies: RepositoryLoggingDependencies, number: Int): LoggingDependency? {

    // Bluetooth and None triggers never produce this entry.
    if (trigger != ProjectConstants.EnumVehicleTripTrigger.Places) { return null }

    // The check uses the application context, so any Context held in dependencies gives the same
    // answer.
    val granted = PermissionHelper.isGranted(LibraryGeneralHelperPermissionType.ActivityRecognition, dependencies.context.applicationContext)
    // A granted permission means nothing is shown.
    if (granted) { return null }

    // This button type is attached to the third item and also names the button inside its
    // instructions.
    val closeButton = ProjectConstants.EnumLoggingDependencyButtonType.SettingsAppPermissions
    val type = ProjectConstants.EnumLoggingDependencyType.ActivityRecognitionPermission

    // The arguments are, in order: type, title, display number, the three custom items, trigger,
    // status Bad and a one-line summary. Each item's text comes from ProjectUtils.buildStyledText
    // with the shared label style, and the second item and the summary both use notGrantedText.
    return LoggingDependency(
        type,
        "Physical Activity Permission",
        number,
        listOf(
            LoggingDependencyCustomItem(
                text = null,
                ProjectUtils.buildStyledText(
                    dependencies.context,
                    LoggingDependency.createLabelStyle(),
                    "Trip Logbook needs to monitor when you start or stop driving.\n\nIn order to do this, especially when the app is closed or in the background (while you are driving), Physical Activity Permission for 'Enter Vehicle' and 'Exit Vehicle' is required.",
                    listOf("'Enter Vehicle'", "'Exit Vehicle'", "closed or in the background (while you are driving)"),
                    17,
                    listOf()
                ),
                null
            ),
            LoggingDependencyCustomItem(
                null,
                ProjectUtils.buildStyledText(
                    dependencies.context,
                    LoggingDependency.createLabelStyle(),
                    "Physical Activity Permission:\n\t" + dependencies.notGrantedText,
                    listOf(dependencies.notGrantedText),
                    17,
                    listOf(dependencies.notGrantedText),
                    underlinedTexts = listOf()
                ),
                listOf()
            ),
            LoggingDependencyCustomItem(
                null,
                ProjectUtils.buildStyledText(
                    dependencies.context,
                    LoggingDependency.createLabelStyle(),
                    "Tap on ${closeButton.displayText()}. Under 'Permissions', select 'Physical Activity', then choose 'Allow'.",
                    listOf(closeButton.displayText(), "'Permissions'", "'Physical Activity'", "'Allow'"), 17,
                    listOf(),
                    underlinedTexts = listOf()
                ),
                listOf(closeButton)
            ),
        ),
        trigger,
        EnumLoggingDependencyStatus.Bad,
        "Physical Activity Permission:\n\t" + if (granted) { dependencies.grantedText } else { dependencies.notGrantedText }
    )
}
