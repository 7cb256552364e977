package za.co.elrebex.triplogbookandroid.viewmodels

import datetime.DateTimeHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Requests a location stamped with the current time and tagged TripInProgress. Its request
 * settings are built from the application context.
 */
internal fun retrieveCurrentLocation(model: FragmentTripLogsViewModel) {
    var locationHelperMultiProvider = model.locationHelperMultiProvider

    // The fifth and sixth parameters keep their defaults
    locationHelperMultiProvider.requestLocation(DateTimeHelper.getCurrentDateTime(), "Location General", ProjectConstants.EnumLocationUpdateRequestedBy.TripInProgress, true,
            locationRequestSettings = ProjectConstants.getLocationRequestSettings(model.getContext().applicationContext))
}
