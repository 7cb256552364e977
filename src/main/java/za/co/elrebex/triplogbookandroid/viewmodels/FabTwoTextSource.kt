/*
 * Supplies the second popup button's label as LiveData. The object passes the action to
 * fabTwoTextBlock, and the liveData builder runs the returned block, which emits one string.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData

object FabTwoTextSource : (FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?) -> LiveData<String> {
    override fun invoke(action: FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?): LiveData<String> =
        liveData(block = fabTwoTextBlock(action))
}

// Label of the second popup button for the given action.
fun fabTwoTextBlock(
    action: FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?,
): suspend LiveDataScope<String>.() -> Unit = {
    val label = when (action) {
        // Only DeleteTripInProgress gets the delete label; null and every other action offer a
        // manual trip start.
        FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction.DeleteTripInProgress -> "Delete Trip In Progress"
        else -> "Start A Trip Manually"
    }
    emit(label)
}
