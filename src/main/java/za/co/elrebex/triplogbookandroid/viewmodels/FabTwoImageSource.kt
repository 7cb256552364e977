/*
 * Supplies the second popup button's drawable id as LiveData. The object passes the action to
 * fabTwoImageBlock, and the liveData builder runs the returned block, which emits one id.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import za.co.elrebex.triplogbookandroid.R

object FabTwoImageSource : (FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?) -> LiveData<Int> {
    override fun invoke(action: FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?): LiveData<Int> =
        liveData(block = fabTwoImageBlock(action))
}

// Drawable of the second popup button for the given action.
fun fabTwoImageBlock(
    action: FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?,
): suspend LiveDataScope<Int>.() -> Unit = {
    val imageResourceId = when (action) {
        // Only DeleteTripInProgress shows the delete icon; null and every other action show the
        // trip-in-progress icon.
        FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction.DeleteTripInProgress -> R.drawable.ic_fab_delete_trip
        else -> R.drawable.ic_fab_trip_in_progress
    }
    emit(imageResourceId)
}
