/*
 * Forwards a location message to the view model; the argument must be a String.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

internal class LocationTextCallback(private val viewModel: FragmentTripLogsViewModel) : (Any) -> Unit {
    override fun invoke(message: Any) {
        this.viewModel.onLocationMessage(message as String)
    }
}
