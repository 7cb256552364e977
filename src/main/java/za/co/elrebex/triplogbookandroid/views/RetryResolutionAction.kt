/*
 * Callback that hands the owning fragment to FragmentPlaceAddEdit.retryLocationResolution each
 * time it runs.
 */
package za.co.elrebex.triplogbookandroid.views

internal class RetryResolutionAction(
    private val owner: FragmentPlaceAddEdit
) : () -> Unit {
    override fun invoke() {
        FragmentPlaceAddEdit.retryLocationResolution(
            owner
        )
    }

    fun retryResolution() {
        invoke()
    }
}
