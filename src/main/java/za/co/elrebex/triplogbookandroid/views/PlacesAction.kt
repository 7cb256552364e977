package za.co.elrebex.triplogbookandroid.views

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Places Action
 *
 * Instantiated by 'onSetupViewModel'.
 */
@Suppress("SpellCheckingInspection")
internal class PlacesAction(private val logs: FragmentTripLogs) : () -> Unit {

    /**
     * Invoke
     */
    override fun invoke() {
        // The deed is recorded before navigating to places. A null activity skips navigation, and
        // a non-ActivityNavigationManager activity makes the cast throw.
        onPlacesClicked()
    }

    /**
     * On Places Action
     */
    private fun onPlacesClicked() {
        // Deed.
        logs.viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Go To 'Places' after reading about Zero Touch Trip Logging")
        // Go to places.
        (logs.activity as ActivityNavigationManager?)?.navigateToPlaces()
    }
}
