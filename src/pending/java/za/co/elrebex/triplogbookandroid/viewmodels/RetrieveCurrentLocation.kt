package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import datetime.DateTimeHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

private suspend fun retrieveCurrentLocation(model: FragmentTripInProgressViewModel) {
    // Stamped with the current time and tagged TripInProgress; options come from the application
    // context, not an activity.
    model.mLocationProvider.requestLocation(
        DateTimeHelper.getDateTimeNow(),
        "Location General",
        ProjectConstants.EnumLocationUpdateRequestedBy.TripInProgress,
        true,
        locationOptions = ProjectConstants.getLocationOptions(
            model.getApplication<Application>().applicationContext
        )
    );
}
