/*
 * Wraps refreshVehicles as a no-argument function value for callers that need one.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

internal class RefreshVehiclesCallback(private val viewModel: FragmentTripLogsViewModel) : () -> Unit {
    override fun invoke() {
        this.viewModel.refreshVehicles()
    }
}
