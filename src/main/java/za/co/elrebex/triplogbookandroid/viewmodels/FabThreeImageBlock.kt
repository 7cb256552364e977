package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.LiveDataScope

/**
 * Null and unmatched actions pick the drawable by trackingMode. Only an exact "LIVE" match selects
 * the first fallback id.
 */
fun fabThreeImageBlock(
    action: FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?,
    model: FragmentTripLogsViewModel,
): suspend LiveDataScope<Int>.() -> Unit = {
    val imageResourceId = when (action) {
        FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction.UpdateTripInProgressLocation -> 2131165549
        FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction.UpdateStartingOdometer -> 2131165721
        else -> if (model.trackingMode == "LIVE") 2131165722 else 2131165622
    }
    emit(imageResourceId)
}
