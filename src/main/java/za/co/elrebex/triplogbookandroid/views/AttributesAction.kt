package za.co.elrebex.triplogbookandroid.views

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Attributes Action
 *
 * Instantiated by 'onSetupViewModel'.
 */
@Suppress("SpellCheckingInspection")
internal class AttributesAction(private val logs: FragmentTripLogs) : () -> Unit {

    /**
     * Invoke
     */
    override fun invoke() {
        // The deed is saved before navigating. A null activity skips navigation, and an activity
        // that is not an ActivityNavigationManager makes the cast throw.
        onAttributesClicked()
    }

    /**
     * On Attributes Action
     */
    private fun onAttributesClicked() {
        // Deed.
        logs.viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Go To 'Route Attributes' after reading about Zero Touch Trip Logging")
        // Go to route attributes.
        (logs.activity as ActivityNavigationManager?)?.navigateToRouteAttributes()
    }
}
