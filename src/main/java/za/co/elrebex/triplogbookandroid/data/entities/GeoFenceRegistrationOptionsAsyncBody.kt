/*
 * Decides which geo fence transitions to register. Dwell is chosen only when a vehicle has an auto
 * trip trigger and live tracking is enabled; every other case falls back to entry. Both database
 * checks are awaited first, the decision is written to the log, and then the stored responsiveness
 * constant is read to build the GeoFenceOptions, along with the loitering delay in the dwell case.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import app.location.GeoFenceOptions
import za.co.brivevo.librarylocation.LibraryLocationConstants
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal suspend fun LocalGeoFence.Companion.getGeoFenceRegistrationOptionsAsyncBody(
    database: ProjectDatabase,
    scope: CoroutineScope
): GeoFenceOptions {
    // A note is appended for each branch taken, so the one log entry records both inputs and the
    // option chosen.
    var message = "getGeoFenceRegistrationOptionsAsync called."
    val hasVehicles =
        LocalVehicle.hasVehiclesWithAutoTripTriggerAsync(
            database,
            scope
        ).await()
    // Live tracking is always queried and awaited, even when no vehicle has an auto trip trigger
    // and its value goes unused.
    val isLiveTracking = LocalSetting.isLiveTrackingEnabledAsync(
        database,
        scope
    ).await()

    val geoFenceRegistrationOption: ProjectConstants.EnumGeoFenceEntryOption
    if (hasVehicles) {
        message += " Has vehicles with Auto trip trigger."
        if (isLiveTracking) {
            message += " Live Tracking."
            geoFenceRegistrationOption = ProjectConstants.EnumGeoFenceEntryOption.DWELL
        } else {
            message += " NOT Live Tracking."
            geoFenceRegistrationOption = ProjectConstants.EnumGeoFenceEntryOption.IN
        }
    } else {
        message += " No vehicles with auto trip trigger."
        geoFenceRegistrationOption = ProjectConstants.EnumGeoFenceEntryOption.IN
    }

    message += " Geo fence registration options results to ${geoFenceRegistrationOption.description}"
    // join() waits until the log entry is written before the constants are read and the options
    // are returned.
    LocalLog.log(
        "Geo Fence & Location Triggers",
        "LocalGeoFence",
        message,
        false,
        false,
        database,
        scope
    ).join()

    logMessage(message)

    // Because this is a when expression with no else, it must cover every value of the entry
    // option enum; each branch reads the responsiveness constant.
    val geoFenceOptions = when (geoFenceRegistrationOption) {
        ProjectConstants.EnumGeoFenceEntryOption.DWELL -> {
            val geoFenceLoiteringDelayInMilliseconds = LocalConstant.getConstantAsync(
                ProjectConstants.EnumAppConstants.ConstantAndroidGeoFenceLoiteringDelayInMilliseconds,
                database,
                scope
            ).await()
            val geoFenceLoiteringDelayInMillisecondsValue =
                geoFenceLoiteringDelayInMilliseconds.toInt()

            val geoFenceGenerationResponsiveness = LocalConstant.getConstantAsync(
                ProjectConstants.EnumAppConstants.ConstantAndroidGeoFenceGenerationResponsiveness,
                database,
                scope
            ).await()
            val responsiveness = geoFenceGenerationResponsiveness.toInt()

            // Registers enter, exit and dwell, using the stored loitering delay and responsiveness
            // converted to Int.
            GeoFenceOptions(
                LibraryLocationConstants.EnumLibraryLocationGeoFenceTriggerTransitionRegistration.EnterAndExitAndDwell,
                geoFenceLoiteringDelayInMillisecondsValue,
                responsiveness
            )
        }
        ProjectConstants.EnumGeoFenceEntryOption.IN -> {
            val geoFenceGenerationResponsiveness = LocalConstant.getConstantAsync(
                ProjectConstants.EnumAppConstants.ConstantAndroidGeoFenceGenerationResponsiveness,
                database,
                scope
            ).await()
            val responsiveness = geoFenceGenerationResponsiveness.toInt()

            // The loitering delay keeps its default when dwell is not registered.
            GeoFenceOptions(
                LibraryLocationConstants.EnumLibraryLocationGeoFenceTriggerTransitionRegistration.EnterAndExit,
                responsiveness = responsiveness
            )
        }
    }

    return geoFenceOptions
}
