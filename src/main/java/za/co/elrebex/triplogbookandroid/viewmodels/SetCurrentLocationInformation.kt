/*
 * Publishes location text to the trip-in-progress model and sets a ready flag telling observers
 * whether that text was refreshed. A non-null waypoint always produces a new message; without one,
 * a fallback message is written only while the model has no current location.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

private suspend fun setCurrentLocationInformation(current: TripRouteWaypoint?,
                                                  model: FragmentTripInProgressViewModel
) {
    // The waypoint's UTC time and horizontal accuracy are turned into a place name, which then
    // becomes the message body.
    if (current != null) {
        //Current Location Detail and Accuracy as a Text String
        model.mCurrentLocationInfo.value = ProjectConstants.getLocationMessage(
            model.getApplication<Application>().applicationContext,

            ProjectConstants.getPlaceName(
                current.getLocationDateTimeUTCLong(),
                current.getLocationHorizontalAccuracyMeters()
            )
        );
        //Triggers Location Observer
        model.mCurrentLocationReady.value = true;
    } else {
        // With no waypoint, an existing current location is kept: the info text is left as it is
        // and the flag is set to false.
        if (!model.hasCurrentLocation()) {
            model.mCurrentLocationInfo.value = ProjectConstants.getLocationMessage(
                model.getApplication<Application>().applicationContext, "Current Location: " + ProjectConstants.formatLocation(
                    false
                )
            );
            //Triggers Location Observer
            model.mCurrentLocationReady.value = true;
        } else {
            //Current Location already set, no change.
            model.mCurrentLocationReady.value = false;
        }
    }
}
