/*
 * Callback that asks the fragment's view model to proceed without location, and does nothing when
 * no view model is returned.
 */
package za.co.elrebex.triplogbookandroid.views

internal class ContinueWithoutLocationAction(
    private val owner: FragmentPlaceAddEdit
) : () -> Unit {

    override fun invoke() {
        FragmentPlaceAddEdit.getViewModelOrNull(owner)
            ?.proceedWithoutLocation()
    }

    /**
     * Named alias that just runs invoke.
     */
    fun continueWithoutLocation() {
        invoke()
    }
}
