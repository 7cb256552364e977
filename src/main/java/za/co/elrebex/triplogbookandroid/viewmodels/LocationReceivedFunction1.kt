package za.co.elrebex.triplogbookandroid.viewmodels

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumUserTripActionType
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripInProgressViewModel.EnumTIPProcessStep

private class LocationReceivedFunction1(private val model: FragmentTripInProgressViewModel) :
    Function1<Boolean, Unit> {
    /**
     * Every call ends by setting LocationProcessDone, whatever the action type or flag.
     */
    override fun invoke(message: Boolean) {
        if (model.mTripActionType == EnumUserTripActionType.Start) {
            model.mTripInProgress?.loadTripInProgressPlaces();
        }
        //Show Message for actions other than Start or Stop when the flag is false.
        if (model.mTripActionType != EnumUserTripActionType.Start &&
            model.mTripActionType != EnumUserTripActionType.Stop && !message) {
            // Start and Stop never show this text, even when the flag is false.
            model.showMessage("Your location is current.");
        }
        //Update State after processing Location Message.
        model.setProcessStep(EnumTIPProcessStep.LocationProcessDone);
    }
}
