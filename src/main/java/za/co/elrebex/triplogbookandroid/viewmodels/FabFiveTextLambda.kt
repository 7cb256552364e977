/*
 * Maps a fab-five popup action to the button label and emits it once through a new LiveData on
 * each call. Three actions have labels.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction

object FabFiveTextLambda : Function1<EnumFabPopupButtonPositionAction?, LiveData<String?>> {
    private fun createLiveData(enumFabPopupButtonPositionAction: EnumFabPopupButtonPositionAction?): LiveData<String?> {
        return liveData<String?> {
            // The else branch of this when on a nullable enum covers null as well as any action
            // not listed, so for example UpdateStartingOdometer emits null here.
            val str = when (enumFabPopupButtonPositionAction) {
                EnumFabPopupButtonPositionAction.AutomateTripLoggingTrigger -> "Automate My Trip Logging"
                EnumFabPopupButtonPositionAction.ChangeTripInProgressVehicle -> "Change Vehicle"
                EnumFabPopupButtonPositionAction.TroubleshootTripLogging -> "Troubleshoot Automatic Logging"
                else -> null
            }
            emit(str)
        }
    }

    override fun invoke(action: EnumFabPopupButtonPositionAction?): LiveData<String?> {
        return createLiveData(action)
    }
}
