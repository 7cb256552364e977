/*
 * No-argument callback that asks the fragment's view model, when one is found, to add a vehicle.
 */
package za.co.elrebex.triplogbookandroid.views

internal class FragmentTripLogsAddVehicleAction(private val logs: FragmentTripLogs): () -> Unit {
    override fun invoke(){
        logs.findViewModel()?.addVehicle()
    }
}
