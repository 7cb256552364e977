package za.co.elrebex.triplogbookandroid.views

import app.navigation.VideoNavigation
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Demo Action
 *
 * Instantiated by 'onSetupViewModel'.
 */
@Suppress("SpellCheckingInspection")
internal class DemoAction(private val logs: FragmentTripLogs) : () -> Unit {

    /**
     * Invoke
     */
    override fun invoke() {
        // Navigation goes through the navigation channel rather than the view model, so the video
        // request is sent even when the view model is null and the deed is skipped.
        onDemoClicked()
    }

    /**
     * On Demo Action
     */
    private fun onDemoClicked() {
        // Deed.
        logs.viewModel?.saveDeed(ProjectConstants.EnumDEED.GEN, "Go To 'Demo' after reading about Zero Touch Trip Logging")
        // Navigate to the zero touch trip logging guidance video.
        logs.navigationChannel.trySend(
            VideoNavigation(ProjectConstants.getVideoReference(ProjectConstants.EnumApplicationVideoIdentifier.GuidanceZeroTouchTripLogging), null),
        )
    }
}
