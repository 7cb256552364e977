/*
 * Builds the "Automatic Logging Is Suspended" entry, which applies only when a real trip trigger
 * is set and the awaited logging mode check reports manual mode. The returned entry has status Bad
 * and a single text item. That item names the ignored trigger events and carries a
 * ResumeAutomaticLogging button; otherwise the result is null.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.CoroutineScope
import app.model2.LoggingDependency
import app.model2.LoggingDependencyCustomItem
import za.co.elrebex.triplogbookandroid.models.EnumLoggingDependencyStatus
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

suspend fun CoroutineScope.getLoggingDependencyAutomaticLoggingSuspended(trigger: ProjectConstants.EnumVehicleTripTrigger, dependencies: RepositoryLoggingDependencies, number: Int): LoggingDependency? {

    // No trigger means there are no automatic events to suspend.
    if (trigger == ProjectConstants.EnumVehicleTripTrigger.None) { return null }

    // The check runs as an async call on this scope, and its result is awaited before anything is
    // built.
    val isLoggingModeIsManual = dependencies.callLoggingModeIsManual(this).await()
    if (!isLoggingModeIsManual) { return null }

    // The button's display text is used twice: in the sentence and in the list of texts passed to
    // buildAttributedText.
    val closeButton = ProjectConstants.EnumLoggingDependencyButtonType.ResumeAutomaticLogging
    val type = ProjectConstants.EnumLoggingDependencyType.AutomaticLoggingSuspended

    // The None branch is needed only so that this when expression covers every enum value. The
    // guard above makes sure that branch is never reached.
    val triggers = when (trigger) {
        ProjectConstants.EnumVehicleTripTrigger.Bluetooth -> { "Bluetooth Connect and Disconnect" }
        ProjectConstants.EnumVehicleTripTrigger.Places -> { "Place Entry and Exit" }
        ProjectConstants.EnumVehicleTripTrigger.None -> ""
    }

    // The arguments are type, title, number, one text item with the resume button, trigger, status
    // Bad and a fixed summary.
    return LoggingDependency(
        type,
        "Automatic Logging Is Suspended",
        number,
        listOf(
            LoggingDependencyCustomItem(
                null,
                ProjectUtils.buildAttributedText(
                    dependencies.context,
                    LoggingDependency.createLabelStyle(),
                    "Your $triggers events will be ignored for as long as Automatic Logging is suspended.\n\n${closeButton.displayText()} Automatic Logging to track and log trips automatically.",
                    listOf(closeButton.displayText()),
                    17
                ),
                listOf(closeButton)
            ),
        ),
        trigger,
        EnumLoggingDependencyStatus.Bad,
        "Automatic Logging: Is Suspended"
    )
}
