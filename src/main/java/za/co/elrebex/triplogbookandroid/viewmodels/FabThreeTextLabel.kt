/*
 * Each call writes the third popup button's label for the given action into the target
 * MediatorLiveData, using the view model's odometer text and tracking mode.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData

class FabThreeTextLabel(
    private val target: MediatorLiveData<String>,
    private val model: FragmentTripLogsViewModel,
) : (FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?) -> Unit {
    override fun invoke(action: FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?) {
        // Assigning value directly must happen on the main thread.
        target.value = when (action) {
            // Read at call time, so later changes to the view model show on the next call.
            FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction.UpdateStartingOdometer -> model.updateStartingOdometerText
            // For other actions the label names the opposite mode: "LIVE" offers OPTIMISED, any
            // other mode offers LIVE.
            FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction.UpdateTripInProgressLocation -> "Update My Location"
            else -> if (model.trackingMode == "LIVE") "Switch to OPTIMISED Tracking" else "Switch to LIVE Tracking"
        }
    }
}
