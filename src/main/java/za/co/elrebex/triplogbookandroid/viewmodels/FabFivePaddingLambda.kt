/*
 * Maps a fab-five popup action to a padding value and emits it once through a new LiveData on each
 * call.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction

object FabFivePaddingLambda : Function1<EnumFabPopupButtonPositionAction?, LiveData<Int?>> {
    private fun createLiveData(enumFabPopupButtonPositionAction: EnumFabPopupButtonPositionAction?): LiveData<Int?> {
        return liveData<Int?> {
            // Only TroubleshootTripLogging gets padding 1; every other action, and a null action,
            // emit null.
            val num = if (enumFabPopupButtonPositionAction == EnumFabPopupButtonPositionAction.TroubleshootTripLogging) 1 else null
            emit(num)
        }
    }

    /**
     * Each call builds its own LiveData, so repeated calls share no state.
     */
    override fun invoke(action: EnumFabPopupButtonPositionAction?): LiveData<Int?> {
        return createLiveData(action)
    }
}
