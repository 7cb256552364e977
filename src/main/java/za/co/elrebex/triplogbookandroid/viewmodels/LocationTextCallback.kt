package za.co.elrebex.triplogbookandroid.viewmodels

internal class LocationTextCallback(private val viewModel: FragmentTripLogsViewModel) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // A non-String argument throws ClassCastException before the view model is called.
        this.viewModel.onLocationMessage(p1 as String)
    }
}
