/*
 * Wraps the view model as a String callback that forwards each message to showLocationMessage.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

private class LocationMessageFunction(private val model: FragmentTripInProgressViewModel) :
    Function1<String, Unit> {
    override fun invoke(message: String) {
        model.showLocationMessage(message)
    }
}
