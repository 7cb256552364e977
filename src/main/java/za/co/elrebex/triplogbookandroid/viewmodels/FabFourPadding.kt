/*
 * Runs inside a liveData builder to emit the fab-four padding, taking the value from the view
 * model in a single case.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.LiveDataScope
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction

// Padding is only applied while a vehicle bitmap is shown on the change-vehicle button
suspend fun LiveDataScope<Int?>.fabFourPadding(
    enumFabPopupButtonPositionAction: EnumFabPopupButtonPositionAction?,
    fragmentTripLogsViewModel: FragmentTripLogsViewModel
) {
    // The bitmap's current getValue() is read once, so a bitmap that arrives after this emit does
    // not change the emitted value.
    val num = if (enumFabPopupButtonPositionAction != EnumFabPopupButtonPositionAction.ChangeTripInProgressVehicle || fragmentTripLogsViewModel.tripInProgressVehicleBitmap().getValue() as BitmapDrawable? == null) null else fragmentTripLogsViewModel.tripInProgressVehicleImagePadding()
    emit(num)
}
