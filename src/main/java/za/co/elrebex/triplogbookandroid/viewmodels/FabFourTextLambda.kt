/*
 * Writes the fab-four label into the MutableLiveData it was built with each time it is invoked, so
 * it can serve as an observer callback.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MutableLiveData
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction

class FabFourTextLambda(
    val observable: MutableLiveData<String?>,
    val model: FragmentTripLogsViewModel
) : Function1<EnumFabPopupButtonPositionAction?, Unit> {
    // The text follows the model's current fab four action rather than the passed value
    private fun applyFabText(enumFabPopupButtonPositionAction: EnumFabPopupButtonPositionAction?) {
        // LiveData.setValue must run on the main thread, or it throws.
        observable.setValue(
            when (model.fabFourAction().getValue() as EnumFabPopupButtonPositionAction?) {
                EnumFabPopupButtonPositionAction.ChangeTripInProgressVehicle -> "Change Vehicle"
                // This is the only label that is not fixed text; it takes the model's
                // starting-odometer text at the moment of the call.
                EnumFabPopupButtonPositionAction.UpdateStartingOdometer -> model.startingOdometerText()
                EnumFabPopupButtonPositionAction.ZeroTouchTripLogging -> "Zero Touch Trip Logging"
                else -> null
            }
        )
    }

    /**
     * Gives no return value; its only effect is the setValue above.
     */
    override fun invoke(action: EnumFabPopupButtonPositionAction?) {
        applyFabText(action)
    }
}
