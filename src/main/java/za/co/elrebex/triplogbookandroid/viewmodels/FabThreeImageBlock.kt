/*
 * Builds the block that emits the third popup button's drawable id for an action. Unless the
 * action updates location or odometer, the view model's tracking mode picks the icon.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.LiveDataScope
import za.co.elrebex.triplogbookandroid.R

fun fabThreeImageBlock(
    action: FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?,
    model: FragmentTripLogsViewModel,
): suspend LiveDataScope<Int>.() -> Unit = {
    val imageResourceId = when (action) {
        // For null and other actions, the mode is read when the block runs, not when it is built:
        // exactly "LIVE" gives the live icon, any other value the optimised one.
        FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction.UpdateTripInProgressLocation -> R.drawable.ic_fab_update_location
        FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction.UpdateStartingOdometer -> R.drawable.ic_fab_odometer
        else -> if (model.trackingMode == "LIVE") R.drawable.ic_fab_tracking_live else R.drawable.ic_fab_tracking_optimised
    }
    emit(imageResourceId)
}
