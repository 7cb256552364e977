/*
 * Applies the captured vehicles through the view model, then opens the device's subscription
 * screen if the fragment still has an activity; each step is skipped on its own when its target is
 * null.
 */
package za.co.elrebex.triplogbookandroid.views

import za.co.elrebex.triplogbookandroid.models.Vehicle

import app.device.DeviceHelper

internal class FragmentTripLogsApplyVehiclesAndManageSubscriptionsAction(private val logs: FragmentTripLogs, private val vehicles: List<Vehicle>): () -> Unit {
    override fun invoke(){
        logs.findViewModel()?.applyVehicles(vehicles)
        logs.activity?.let { activity -> DeviceHelper.openSubscriptions(activity) }
    }
}
