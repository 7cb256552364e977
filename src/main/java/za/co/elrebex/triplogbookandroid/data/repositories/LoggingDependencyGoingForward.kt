/*
 * Builds the Neutral GoingForward entry, an ordered list of styled guidance paragraphs without
 * buttons, worded by the androidAuto flag and the trigger. Items are appended in a fixed order: a
 * monitoring intro, trip-start guidance, a phone-only 'Trip In Progress' hint, a while-driving
 * paragraph, trip-end guidance and a closing tip. Trip-start guidance is one item for Bluetooth or
 * None and three items for Places. The while-driving text depends on a tracking-accuracy check
 * that is awaited in the receiver scope. For example, Android Auto with Bluetooth yields five
 * items, and phone with Places yields eight.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.text.SpannableStringBuilder
import kotlinx.coroutines.CoroutineScope
import app.model2.LoggingDependency
import app.model2.LoggingDependencyCustomItem
import androidx.core.content.ContextCompat
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.EnumLoggingDependencyStatus
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

/**
 * androidAuto changes the intro wording, the tracking-accuracy sentence and the closing-guidance
 * wording, and it removes the 'Trip In Progress' item.
 */
suspend fun CoroutineScope.loggingDependencyGoingForward(androidAuto: Boolean, dependencies: RepositoryLoggingDependencies, trigger: EnumVehicleTripTrigger, position: Int): LoggingDependency {
    val customItems: MutableList<LoggingDependencyCustomItem> = mutableListOf()
    var labelText: String
    var labelStyledString: SpannableStringBuilder
    var customItem: LoggingDependencyCustomItem

    // Exactly one intro item is added on either branch, so it is always first in the list.
    if (androidAuto) {
        labelText =
            """
                Over the next couple of days, monitor your trip in the Trip Logbook Android Auto app on the Android Auto Console.
            """.trimIndent()

        labelStyledString = ProjectUtils.instance.buildStyledText(
            context = dependencies.context,
            labelTextStyle = LoggingDependency.createLabelStyle(),
            labelText = labelText,
            regularRanges = listOf("Trip Logbook Android Auto app"),
            regularRangesSpacing = 17,
            redRange = emptyList()
        )


        customItem =
            LoggingDependencyCustomItem(buttonTypes = null, label = labelStyledString, values = null)
        customItems += customItem
    } else {
        labelText =
            """
                To monitor your trip tracking and logging, open Trip Logbook on your phone.
            """.trimIndent()

        labelStyledString = ProjectUtils.instance.buildStyledText(
            context = dependencies.context,
            labelTextStyle = LoggingDependency.createLabelStyle(),
            labelText = labelText,
            regularRanges = emptyList(),
            regularRangesSpacing = 17,
            redRange = emptyList()
        )

        customItem =
            LoggingDependencyCustomItem(buttonTypes = null, label = labelStyledString, values = null)
        customItems += customItem
    }

    // Bluetooth and None come here and add one start item. With None, triggerLabel stays empty, so
    // the sentence ends without a trigger phrase.
    if (trigger != EnumVehicleTripTrigger.Places) {
        var triggerLabel = ""

        // The Places branch is empty because this block runs only for other triggers, but it keeps
        // the when listing all three values.
        when (trigger) {
            EnumVehicleTripTrigger.Places -> {}
            EnumVehicleTripTrigger.Bluetooth -> {
                triggerLabel = """
                                    your phone connects to your vehicle via Bluetooth
                                """.trimIndent()
            }
            EnumVehicleTripTrigger.None -> {}
        }

        // For example, Bluetooth gives "Before driving off, ensure that a trip starts in Trip
        // Logbook when your phone connects to your vehicle via Bluetooth.".
        labelText =
            """
                Before driving off, ensure that a trip starts in Trip Logbook${if (triggerLabel.isEmpty()) "" else " when $triggerLabel"}.
            """.trimIndent()

        labelStyledString = ProjectUtils.instance.buildStyledText(
            context = dependencies.context,
            labelTextStyle = LoggingDependency.createLabelStyle(),
            labelText = labelText,
            regularRanges = listOf("Before driving off", "trip starts"),
            regularRangesSpacing = 17,
            redRange = emptyList()
        )

        customItem =
            LoggingDependencyCustomItem(buttonTypes = null, label = labelStyledString, values = null)
        customItems += customItem
    } else {
        labelText =
            """
                Over the next couple of days, carefully monitor the following:
            """.trimIndent()

        labelStyledString = ProjectUtils.instance.buildStyledText(
            context = dependencies.context,
            labelTextStyle = LoggingDependency.createLabelStyle(),
            labelText = labelText,
            regularRanges = emptyList(),
            regularRangesSpacing = 17,
            redRange = emptyList()
        )

        customItem =
            LoggingDependencyCustomItem(buttonTypes = null, label = labelStyledString, values = null)
        customItems += customItem

        labelText =
            """
                Before driving off, ensure that the odometer reading for this vehicle in Trip Logbook, matches your vehicle odometer reading. If not, edit the vehicle and update the 'Vehicle Current Odometer' field.
            """.trimIndent()

        labelStyledString = ProjectUtils.instance.buildStyledText(
            context = dependencies.context,
            labelTextStyle = LoggingDependency.createLabelStyle(),
            labelText = labelText,
            regularRanges = listOf("Before driving off", "'Vehicle Current Odometer'"),
            regularRangesSpacing = 17,
            redRange = emptyList()
        )

        customItem =
            LoggingDependencyCustomItem(buttonTypes = null, label = labelStyledString, values = null)
        customItems += customItem

        var string = ""

        // The menu name is read from resources at run time and wrapped in single quotes. The same
        // quoted string is passed as a range, so it matches the text exactly.
        string = ContextCompat.getString(dependencies.context, R.string.string_notification)
        string = "'$string'"
        labelText =
            "After leaving a Place, ensure that a trip was started in Trip Logbook.\n\nOnly check your phone when it is safe to do so. Do not interact with your phone while you’re driving.\n\nTrip Logbook has a 'Default' notification sound when a trip starts and ends. The notification sounds can be customized under $string on the main menu. You can also receive notifications for trip starts on your Android Watch."

        labelStyledString = ProjectUtils.instance.buildStyledText(
            context = dependencies.context,
            labelTextStyle = LoggingDependency.createLabelStyle(),
            labelText = labelText,
            regularRanges = listOf("After leaving a Place", string),
            regularRangesSpacing = 17,
            redRange = emptyList()
        )

        customItem =
            LoggingDependencyCustomItem(buttonTypes = null, label = labelStyledString, values = null)
        customItems += customItem
    }

    // Only the phone path gets this hint, since it refers to an on-screen button and the Map.
    if (!androidAuto) {
        labelText =
            "After a trip has started, tap the 'Trip In Progress' button at the bottom of the screen to view the Map.\n\nVerify that the starting odometer reading of the active trip matches your vehicle odometer reading. If not, adjust the starting odometer reading."

        labelStyledString = ProjectUtils.instance.buildStyledText(
            context = dependencies.context,
            labelTextStyle = LoggingDependency.createLabelStyle(),
            labelText = labelText,
            regularRanges = listOf("'Trip In Progress'"),
            regularRangesSpacing = 17,
            redRange = emptyList()
        )

        customItem =
            LoggingDependencyCustomItem(buttonTypes = null, label = labelStyledString, values = null)
        customItems += customItem
    }

    // Awaited here, so every earlier item has already been built before this suspension point.
    val trackingAccuracyIsLiveResult = dependencies.callTrackingAccuracyIsLive(this).await()
    // Not live gives "every few minutes" in either mode. Live on Android Auto gives "every 10-30
    // seconds". Live on the phone gives an empty string.
    var trackingAccuracy = if (!trackingAccuracyIsLiveResult) "The estimated closing odometer reading should update every few minutes."
        else if (androidAuto) "The estimated closing odometer reading should update every 10-30 seconds."
        else ""

    labelText = if (androidAuto) "While driving, monitor the active trip on the Android Auto console."
        else "While driving, monitor the active trip."

    // With an empty accuracy sentence the label ends in a trailing space, e.g. "While driving,
    // monitor the active trip. ".
    labelText = "$labelText $trackingAccuracy"

    labelStyledString = ProjectUtils.instance.buildStyledText(
        context = dependencies.context,
        labelTextStyle = LoggingDependency.createLabelStyle(),
        labelText = labelText,
        regularRanges = listOf("While driving"),
        regularRangesSpacing = 17,
        redRange = emptyList()
    )

    customItem =
        LoggingDependencyCustomItem(buttonTypes = null, label = labelStyledString, values = null)
    customItems += customItem

    if (trigger != EnumVehicleTripTrigger.Places) {
        // The Bluetooth label begins with a space so it joins "you" directly, giving "and you
        // disconnect from your vehicle's Bluetooth connection,".
        var triggerLabel = ""

        when (trigger) {
            EnumVehicleTripTrigger.Places -> {}
            EnumVehicleTripTrigger.Bluetooth -> {
                triggerLabel = " disconnect from your vehicle's Bluetooth connection"
            }
            EnumVehicleTripTrigger.None -> {}
        }

        labelText =
            "When arriving at your destination and you$triggerLabel, confirm that the active trip ends and logs automatically.\n\nVerify that the closing odometer reading of the auto-logged trip in Trip Logbook matches your vehicle odometer reading. If not, edit the trip."

        labelStyledString = ProjectUtils.instance.buildStyledText(
            context = dependencies.context,
            labelTextStyle = LoggingDependency.createLabelStyle(),
            labelText = labelText,
            regularRanges = listOf("When arriving", "disconnect", "OFF", "trip ends", "logs"),
            regularRangesSpacing = 17,
            redRange = emptyList()
        )

        customItem =
            LoggingDependencyCustomItem(buttonTypes = null, label = labelStyledString, values = null)
        customItems += customItem
    } else {
        // The Places wording ties automatic ending to a Place existing for the destination, since
        // no Bluetooth disconnect is involved.
        labelText =
            """
                When arriving at your destination, the active trip should end and log automatically, provided you created a Place for this destination. Verify that the closing odometer reading of the auto-logged trip in Trip Logbook matches your vehicle odometer reading. If not, edit the trip.
            """.trimIndent()

        labelStyledString = ProjectUtils.instance.buildStyledText(
            context = dependencies.context,
            labelTextStyle = LoggingDependency.createLabelStyle(),
            labelText = labelText,
            regularRanges = listOf("When arriving"),
            regularRangesSpacing = 17,
            redRange = emptyList()
        )

        customItem =
            LoggingDependencyCustomItem(buttonTypes = null, label = labelStyledString, values = null)
        customItems += customItem
    }

    // The tip paragraph is the same for all inputs and is always the last item.
    labelText =
        "TIP:  Use a cradle or vehicle mount for your phone to make monitoring your trip easier and safer, i.e. a hands-free experience.\n\nKeep your phone connected to your head unit's USB port or your vehicle charger to preserve your battery.\n\nWhile on the Map screen, the phone will not lock and the screen will not turn off."

    labelStyledString = ProjectUtils.instance.buildStyledText(
        context = dependencies.context,
        labelTextStyle = LoggingDependency.createLabelStyle(),
        labelText = labelText,

        regularRanges = listOf(
            "TIP:",
            "Map",
            "on the Map",
            "phone will not lock and the screen will not turn off"),
        regularRangesSpacing = 17,
        redRange = emptyList()
    )

    customItem =
        LoggingDependencyCustomItem(buttonTypes = null, label = labelStyledString, values = null)
    customItems += customItem


    // The entry is always Neutral, with a fixed title and a null shortDescription, whatever the
    // inputs.
    return LoggingDependency(
        type = EnumLoggingDependencyType.GoingForward,
        title = "Monitor Your Trip Tracking and Logging",
        position = position,
        customize = customItems,
        trigger = trigger,
        shortDescription = null,
        status = EnumLoggingDependencyStatus.Neutral
    )

}
