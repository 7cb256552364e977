/*
 * When loading finishes, starts a cloud sync that reports back to the model's syncCloudComplete.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

internal class DoneLoadingInternalAction(private val model: FragmentTripLogsViewModel) : () -> Unit {
    override fun invoke() {
        getLogRepository(model).syncCloud(model::syncCloudComplete)
    }
}
