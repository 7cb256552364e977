/*
 * Builds the closing "Still not working?" checklist entry, which has a Neutral status and null
 * text and carries only custom items. The first item depends on the trigger: Places points to the
 * place-limitations button and recommends the Bluetooth trigger, while any other trigger,
 * including null, points to the other-issues button. A support item is always added next. A third
 * item with log-clear and log-update buttons is added only when debug is enabled, so the list
 * holds two or three items.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.model2.LoggingDependency
import app.model2.LoggingDependencyCustomItem
import za.co.elrebex.triplogbookandroid.models.EnumLoggingDependencyStatus
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyButtonType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

/**
 * trigger may be null; null skips the Places check and falls into the other-issues branch.
 */
internal fun loggingDependencyStillNotWorking(
    trigger: EnumVehicleTripTrigger?,
    repositoryLoggingDependencies: RepositoryLoggingDependencies,
    debugEnabled: Boolean,
    dependencyNumber: Int
): LoggingDependency {
    val customItems = mutableListOf<LoggingDependencyCustomItem>()

    // Shared opening clause; the Places branch continues it with " as expected", and the other
    // branch continues it with a comma.
    val otherIssuesInfluencing = "If you've resolved all of the above dependencies, and your trip logging is still not working"
    val mandatoryLabelStyle = LoggingDependency.createLabelStyle()
    if (trigger == EnumVehicleTripTrigger.Places) {
        // Labels and display names come from the enums, so the text always names the same button
        // that is attached to this item.
        var text = "$otherIssuesInfluencing as expected, chances are that your Drive Journal experience is being impacted by the ${EnumLoggingDependencyButtonType.PlaceLimitations.label} associated with the ${EnumVehicleTripTrigger.Places.displayName} Trip Trigger. To learn more, tap on ${EnumLoggingDependencyButtonType.PlaceLimitations.label}."
        text += "\n\nAs previously communicated, we recommend using the ${EnumVehicleTripTrigger.Bluetooth.displayName} Trip Trigger for an exceptional and reliable automatic logging experience."
        customItems.add(LoggingDependencyCustomItem(null,
            ProjectUtils.buildStyledText(repositoryLoggingDependencies.context,
                mandatoryLabelStyle,
                text,
                listOf(EnumLoggingDependencyButtonType.PlaceLimitations.label),
                17,
                emptyList(),
                greenTexts = emptyList(),
            ), listOf(EnumLoggingDependencyButtonType.PlaceLimitations)))
    } else {
        // The button label is both interpolated here and passed in the phrase list, so both places
        // use the same string.
        var text = "$otherIssuesInfluencing, there are ${EnumLoggingDependencyButtonType.OtherIssuesNotLogging.label} that may be influencing your trip logging that you could consider."

        customItems.add(LoggingDependencyCustomItem(null,
            ProjectUtils.buildStyledText(repositoryLoggingDependencies.context,
                mandatoryLabelStyle,
                text,
                listOf(EnumLoggingDependencyButtonType.OtherIssuesNotLogging.label),
                17,
                emptyList(),
                greenTexts = emptyList(),
            ), listOf(EnumLoggingDependencyButtonType.OtherIssuesNotLogging)))
    }

    // Added on every path, after the trigger-specific item, so the support entry always comes
    // second.
    customItems.add(LoggingDependencyCustomItem(null,
        ProjectUtils.buildStyledText(repositoryLoggingDependencies.context,
            mandatoryLabelStyle,
            "If the above did not solve your problem, contact Drive Journal SUPPORT.",
            listOf("SUPPORT"),
            17,
            emptyList(),
            greenTexts = emptyList(),
        ), listOf(EnumLoggingDependencyButtonType.Support)))

    // The log item is skipped entirely unless debugEnabled is true.
    if (debugEnabled) {
        val debugEnabledString =
            if (debugEnabled) "YES" else "NO"
        // Buttons are listed clear first, then update, which is the same order the text mentions
        // them.
        val buttons = listOf(EnumLoggingDependencyButtonType.LogClear, EnumLoggingDependencyButtonType.LogUpdate)
        customItems.add(LoggingDependencyCustomItem(null,
            ProjectUtils.buildStyledText(repositoryLoggingDependencies.context,
                mandatoryLabelStyle,
                "A log of recent operations is saved on your device. When you need support, a Drive Journal representative can place your device in 'Debug' mode and give you the option to upload this log.\n\nApp In Debug Mode: $debugEnabledString\n\nYou may be asked to ${EnumLoggingDependencyButtonType.LogClear.label} or ${EnumLoggingDependencyButtonType.LogUpdate.label} this local log while receiving support.",
                listOf(debugEnabledString, "'Debug'", EnumLoggingDependencyButtonType.LogClear.label, EnumLoggingDependencyButtonType.LogUpdate.label),
                17,
                emptyList(),
                greenTexts = emptyList(),
            ), buttons))
    }

    // The status and the null text are fixed and do not depend on the trigger or on debugEnabled.
    return LoggingDependency(
        EnumLoggingDependencyType.StillNotWorking,
        "Still not working?",
        dependencyNumber,
        customItems,
        trigger,
        EnumLoggingDependencyStatus.Neutral,
        null
    )
}
