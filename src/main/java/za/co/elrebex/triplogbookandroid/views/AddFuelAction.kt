package za.co.elrebex.triplogbookandroid.views

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel

/**
 * Add Fuel Action
 *
 * Instantiated by 'onSetupViewModel'.
 */
@Suppress("SpellCheckingInspection")
internal class AddFuelAction(private val logs: FragmentTripLogs) : () -> Unit {

    /**
     * Invoke
     */
    override fun invoke() {
        // Unlike the other actions, no deed is saved. None requests no follow-up action on
        // returning from the video. A null view model makes this a no-op.
        onAddFuelClicked()
    }

    /**
     * On Add Fuel Clicked
     */
    private fun onAddFuelClicked() {
        // Navigate to the add fuel guidance video.
        logs.viewModel?.navigateToGuidanceVideo(
            ProjectConstants.EnumApplicationVideoIdentifier.GuidanceAddFuel,
            FragmentTripLogsViewModel.EnumGuidanceActionToExecuteWhenComeBackFromNavigation.None
        )
    }
}
