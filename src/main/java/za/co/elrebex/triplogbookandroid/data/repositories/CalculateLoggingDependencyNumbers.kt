/*
 * Builds the ordered, numbered list of logging dependency types that apply to a given trip
 * trigger, counting from 1 in display order. Some entries are always added for a trigger. Others
 * are added only when one of the RepositoryLoggingDependencies checks, each awaited in sequence on
 * this coroutine scope, reports a problem. The numbers here are meant to line up with the number
 * each getLoggingDependency builder receives.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

suspend fun CoroutineScope.calculateLoggingDependencyNumbers(trigger: ProjectConstants.EnumVehicleTripTrigger, dependencies: RepositoryLoggingDependencies): List<Pair<ProjectConstants.EnumLoggingDependencyType, Int>> {

    var result: MutableList<Pair<ProjectConstants.EnumLoggingDependencyType, Int>> = mutableListOf()
    // Running position for the next entry. It starts at 1 and goes up by one after each add, so
    // numbering has no gaps.
    var i = 1

    // With no trigger, the only entry before TripTriggers is LocationPermission, and only when
    // tracking accuracy is live.
    if (trigger == ProjectConstants.EnumVehicleTripTrigger.None) {

        val trackingAccuracyIsLive = dependencies.callTrackingAccuracyIsLive(this).await()
        if (trackingAccuracyIsLive) {
            result.add(Pair(ProjectConstants.EnumLoggingDependencyType.LocationPermission, i))
            i++
        }

    }
    else {

        // For a real trigger, a manual logging mode puts AutomaticLoggingSuspended first. For
        // example, Bluetooth in manual mode gives AutomaticLoggingSuspended 1, LocationPermission
        // 2, Bluetooth 3, TripTriggers 4 and TripAccuracy 5.
        val isLoggingModeIsManual = dependencies.callLoggingModeIsManual(this).await()
        if (isLoggingModeIsManual) {
            result.add(Pair(ProjectConstants.EnumLoggingDependencyType.AutomaticLoggingSuspended, i))
            i++
        }

        // For any trigger other than None, LocationPermission is listed without awaiting a
        // permission check.
        result.add(Pair(ProjectConstants.EnumLoggingDependencyType.LocationPermission, i))
        i++

    }

    if (trigger == ProjectConstants.EnumVehicleTripTrigger.Bluetooth) {
        result.add(Pair(ProjectConstants.EnumLoggingDependencyType.Bluetooth, i))
        i++
    }

    // TripTriggers is added for every trigger.
    result.add(Pair(ProjectConstants.EnumLoggingDependencyType.TripTriggers, i))
    i++

    if (trigger != ProjectConstants.EnumVehicleTripTrigger.None) {
        result.add(Pair(ProjectConstants.EnumLoggingDependencyType.TripAccuracy, i))
        i++
    }

    if (trigger == ProjectConstants.EnumVehicleTripTrigger.Places) {
        // Only whether the awaited result is null matters here. The 0 passed as the number never
        // reaches this list.
        val defaultVehicle = dependencies.callDefaultVehicle(0, trigger, this).await()
        if (defaultVehicle != null) {
            result.add(Pair(ProjectConstants.EnumLoggingDependencyType.DefaultVehicle, i))
            i++
        }
    }

    val googlePlayServices = dependencies.callGooglePlayServicesIssue(0, trigger, this).await()
    if (googlePlayServices != null) {
        result.add(Pair(ProjectConstants.EnumLoggingDependencyType.GooglePlayServicesIssue, i))
        i++
    }

    if (trigger == ProjectConstants.EnumVehicleTripTrigger.Places) {
        val activityRecognition = dependencies.callActivityRecognitionPermission(0, trigger, this).await()
        if (activityRecognition != null) {
            result.add(Pair(ProjectConstants.EnumLoggingDependencyType.ActivityRecognitionPermission, i))
            i++
        }
    }

    val flightMode = dependencies.callFlightMode(0, trigger, this).await()
    if (flightMode != null) {
        result.add(Pair(ProjectConstants.EnumLoggingDependencyType.FlightMode, i))
        i++
    }

    val locationSettings = dependencies.callLocationSettings(0, trigger, this).await()
    // The result is a nullable pair, and only a non-null first component counts as a problem.
    if (locationSettings?.first != null) {
        result.add(Pair(ProjectConstants.EnumLoggingDependencyType.LocationSettings, i))
        i++
    }

    val backgroundRestricted = dependencies.callBackgroundRestricted(0, trigger, this).await()
    if (backgroundRestricted != null) {
        result.add(Pair(ProjectConstants.EnumLoggingDependencyType.BackgroundRestricted, i))
        i++
    }

    // GoingForward and StillNotWorking always close the list for a real trigger. StillNotWorking
    // is last, so the counter is not advanced after it.
    if (trigger != ProjectConstants.EnumVehicleTripTrigger.None) {
        result.add(Pair(ProjectConstants.EnumLoggingDependencyType.GoingForward, i))
        i++
    }

    if (trigger != ProjectConstants.EnumVehicleTripTrigger.None) {
        result.add(Pair(ProjectConstants.EnumLoggingDependencyType.StillNotWorking, i))
    }

    return result

}
