/*
 * No-argument callback that hands the vehicle list captured at construction to the view model's
 * applyVehicles, and does nothing without a view model.
 */
package za.co.elrebex.triplogbookandroid.views

import za.co.elrebex.triplogbookandroid.models.Vehicle

internal class FragmentTripLogsApplyVehiclesAction(private val logs: FragmentTripLogs, private val vehicles: List<Vehicle>): () -> Unit {
    override fun invoke(){
        logs.findViewModel()?.applyVehicles(vehicles)
    }
}
