/*
 * Callback that switches the owning fragment's internal flow to LocationSettingsFail.
 */
package za.co.elrebex.triplogbookandroid.views

internal class LocationFailedAction(
    private val owner: FragmentPlaceAddEdit
) : () -> Unit {
    override fun invoke() {
        FragmentPlaceAddEdit.setInternalFlow(
            owner,
            FragmentPlaceAddEdit.EnumInternalFlowManager.LocationSettingsFail
        )
    }

    /**
     * Named alias that just runs invoke.
     */
    fun onLocationFailed() {
        invoke()
    }
}
