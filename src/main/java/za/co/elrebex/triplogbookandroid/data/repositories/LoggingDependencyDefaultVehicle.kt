/*
 * Returns a Bad DefaultVehicle entry only when the trigger is Places and the repository reports
 * that no default vehicle is set for Places. In every other case it returns null, so the caller
 * simply gets no entry. The repository check runs in the receiver's coroutine scope and is
 * awaited, so the function suspends until it completes. The entry holds one custom item: a styled
 * prompt plus a single DefaultVehiclePlaces button.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.CoroutineScope
import app.model2.LoggingDependency
import app.model2.LoggingDependencyCustomItem
import za.co.elrebex.triplogbookandroid.models.EnumLoggingDependencyStatus
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyButtonType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

suspend fun CoroutineScope.loggingDependencyDefaultVehicle(trigger: ProjectConstants.EnumVehicleTripTrigger, dependencies: RepositoryLoggingDependencies, position: Int): LoggingDependency? {
    // Bluetooth and None return null at once, without querying the repository.
    if (trigger != EnumVehicleTripTrigger.Places) {
        return null
    } else {
        // The check is started with this scope and awaited. A false result is the only path that
        // builds an entry.
        val doWeHaveDefaultVehicleForTriggers = dependencies.callDoWeHaveDefaultVehicleForTriggersPlaces(this).await()

        if (!doWeHaveDefaultVehicleForTriggers) {
            val type = EnumLoggingDependencyType.DefaultVehicle
            val status = EnumLoggingDependencyStatus.Bad
            val defaultVehiclePlacesButtonType = EnumLoggingDependencyButtonType.DefaultVehiclePlaces
            // The button's label is placed in the sentence and also passed as the only range, so
            // the styled text matches the button wording.
            val labelText =
                """
                    You have to choose the default vehicle against which trips are logged when you leave, or arrive at, one of your Places. Choose the ${defaultVehiclePlacesButtonType.label} vehicle now.
                """.trimIndent()

            val labelStyledString = ProjectUtils.instance.buildStyledText(
                context = dependencies.context,
                labelTextStyle = LoggingDependency.createLabelStyle(),
                labelText = labelText,
                regularRanges = listOf(defaultVehiclePlacesButtonType.label),
                regularRangesSpacing = 17,
                redRange = emptyList(),
                specialGreenRange = emptyList()
            )

            val buttonTypes: List<EnumLoggingDependencyButtonType> = listOf(defaultVehiclePlacesButtonType)

            val customItem = LoggingDependencyCustomItem(
                buttonTypes = buttonTypes,
                label = labelStyledString,
                values = null
            )

            val customize: List<LoggingDependencyCustomItem> = listOf(customItem)

            val entity = LoggingDependency(
                type = type,
                title = "Default Vehicle",
                position = position,
                customize = customize,
                trigger = trigger,

                status = status,
                shortDescription = "Default Vehicle for Places: Missing"
            )

            return entity

        }

        // A default vehicle is already set, so there is nothing to report.
        return null
    }
}
