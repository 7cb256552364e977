/*
 * Callback that opens location settings from the given activity through the fragment's location
 * resolver. It does nothing when no resolver is returned.
 */
package za.co.elrebex.triplogbookandroid.views

import androidx.fragment.app.FragmentActivity

internal class OpenAppSettingsAction(
    private val owner: FragmentPlaceAddEdit,
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        FragmentPlaceAddEdit.getLocationResolver(owner)
            ?.openLocationSettings(activity)
    }

    /**
     * Named alias that just runs invoke.
     */
    fun openAppSettings() {
        invoke()
    }
}
