/*
 * Supplies the first popup button's label as LiveData. The object passes the action to
 * fabOneTextBlock, and the liveData builder runs the returned block, which emits one string.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData

object FabOneTextSource : (FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?) -> LiveData<String> {
    override fun invoke(action: FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?): LiveData<String> =
        liveData(block = fabOneTextBlock(action))
}

// Label of the first popup button for the given action.
fun fabOneTextBlock(
    action: FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?,
): suspend LiveDataScope<String>.() -> Unit = {
    val label = when (action) {
        // Only EndTripInProgress gets its own label; null and every other action fall back to the
        // manual-entry text.
        FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction.EndTripInProgress -> "End Trip In Progress"
        else -> "Manual Trip Entry"
    }
    emit(label)
}
