/*
 * No-argument callback that asks the view model, when present, to confirm changes.
 */
package za.co.elrebex.triplogbookandroid.views

internal class FragmentTripLogsConfirmAction(private val logs: FragmentTripLogs): () -> Unit {
    override fun invoke(){
        logs.findViewModel()?.confirmChanges()
    }
}
