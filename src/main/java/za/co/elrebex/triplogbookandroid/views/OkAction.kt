/*
 * Serves as a no-argument callback that, when invoked, records a general deed through the trip
 * logs fragment's view model noting the dialog's dismissal.
 */
package za.co.elrebex.triplogbookandroid.views

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Ok Action
 *
 * Instantiated by 'onSetupViewModel'.
 */
@Suppress("SpellCheckingInspection")
internal class OkAction(private val logs: FragmentTripLogs) : () -> Unit {

    /**
     * Invoke
     */
    override fun invoke() {
        // Nothing is recorded while the fragment's view model is null, since the save goes through
        // a safe call.
        onOkClicked()
    }

    /**
     * On Ok Clicked
     */
    private fun onOkClicked() {
        // Deed.
        logs.viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Dismissed dialog after reading about Zero Touch Trip Logging")
    }
}
