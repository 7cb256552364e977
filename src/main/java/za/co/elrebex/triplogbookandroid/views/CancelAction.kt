/*
 * Serves as a no-argument callback that, when invoked, records a deed through the trip logs
 * fragment's view model for a cancelled video-selection dialog.
 */
package za.co.elrebex.triplogbookandroid.views

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Cancel Action
 *
 * Instantiated by 'onSetupViewModel'.
 */
@Suppress("SpellCheckingInspection")
internal class CancelAction(private val logs: FragmentTripLogs) : () -> Unit {

    /**
     * Invoke
     */
    override fun invoke() {
        // If the fragment's view model is null, the safe call skips the save and nothing happens.
        onCancelClicked()
    }

    /**
     * On Cancel Clicked
     */
    private fun onCancelClicked() {
        // Deed.
        logs.viewModel?.saveDeed(ProjectConstants.EnumDEED.UTO, "Cancel dialog asking to make video selection.")
    }
}
