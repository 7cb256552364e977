/*
 * Starts a location request through the view model's location helper, marked as coming from the
 * add/edit place screen and with saving to the database on.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

class RetrieveCurrentLocationTask(
    private val viewModel: FragmentPlaceAddEditViewModel
) {

    fun run() {
        // Background access is allowed only when backgroundLocationPermissionNeeded returns true
        // for the app context.
        viewModel.locationHelper.requestLocation(
            requestTime = DeviceHelper.errorTag(20),
            reason = "Location General",
            requestedBy = ProjectConstants.EnumLocationUpdateRequestedBy.AddEditPlace,
            saveLocationToDatabase = true,
            backGroundAllowed = ProjectConstants.backgroundLocationPermissionNeeded(viewModel.getApp().applicationContext)
        )
    }
}
