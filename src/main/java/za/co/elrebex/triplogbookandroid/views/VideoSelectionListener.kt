package za.co.elrebex.triplogbookandroid.views

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Video Selection Listener
 *
 * Instantiated by 'onSetupViewModel'.
 */
@Suppress("SpellCheckingInspection")
internal class VideoSelectionListener(private val index: Int, private val logs: FragmentTripLogs) : (Int) -> Unit {

    /**
     * Invoke
     *
     * @param which
     */
    override fun invoke(which: Int) {
        // Selecting the stored index shows DemoAutV. Any other value, including one out of range,
        // shows DemoAutP. Nothing happens when the view model is null.
        onVideoSelected(which)
    }

    /**
     * On Video Selected
     *
     * @param which
     */
    private fun onVideoSelected(which: Int) {
        // The selected index decides which demo video is shown.
        if (which == index) logs.viewModel?.navigateToVideo(ProjectConstants.EnumApplicationVideoIdentifier.DemoAutV)
        else logs.viewModel?.navigateToVideo(ProjectConstants.EnumApplicationVideoIdentifier.DemoAutP)
    }
}
