/*
 * Emits the fab-one icon resource id: the connected-car icon for EndTripInProgress, and the plain
 * car icon for any other action or null.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.LiveDataScope
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction

suspend fun LiveDataScope<Int?>.fabOneImage(
    enumFabPopupButtonPositionAction: EnumFabPopupButtonPositionAction?
) {
    val num = if (enumFabPopupButtonPositionAction == EnumFabPopupButtonPositionAction.EndTripInProgress) R.drawable.ic_car_connected_24dp else R.drawable.ic_car_24dp
    emit(num)
}
