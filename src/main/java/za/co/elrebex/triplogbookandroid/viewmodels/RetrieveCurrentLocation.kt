package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

private suspend fun retrieveCurrentLocation(model: FragmentTripInProgressViewModel) {
    // Named after the calling method and tagged TripInProgress; options come from the application
    // context, not an activity.
    model.mLocationProvider.requestLocation(
        DeviceHelper.errorTag(20),
        "Location General",
        ProjectConstants.EnumLocationUpdateRequestedBy.TripInProgress,
        true,
        locationOptions = ProjectConstants.getLocationOptions(
            model.getApplication<Application>().applicationContext
        )
    );
}

/**
 * Requests a location named after the calling method and tagged TripInProgress. Its request
 * settings are built from the application context.
 */
internal fun retrieveCurrentLocation(model: FragmentTripLogsViewModel) {
    var locationHelperMultiProvider = model.locationHelperMultiProvider

    // The fifth and sixth parameters keep their defaults
    locationHelperMultiProvider.requestLocation(DeviceHelper.errorTag(20), "Location General", ProjectConstants.EnumLocationUpdateRequestedBy.TripInProgress, true,
            locationRequestSettings = ProjectConstants.getLocationRequestSettings(model.getContext().applicationContext))
}
