/*
 * Turns a popup action into a LiveData of the first button's nullable image id, computed by
 * fabOneImage inside a liveData block.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

object FabOneImageSource : (FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?) -> LiveData<Int?> {
    override fun invoke(action: FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?): LiveData<Int?> =
        liveData { fabOneImage(action) }
}
