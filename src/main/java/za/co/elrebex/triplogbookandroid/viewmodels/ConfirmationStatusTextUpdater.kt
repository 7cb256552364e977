/*
 * Republishes the view model's confirmation status text each time a status arrives.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.TripConfirmationStatus
import androidx.lifecycle.MediatorLiveData

internal class ConfirmationStatusTextUpdater(
    private val output: MediatorLiveData<String>,
    private val viewModel: FragmentTripLogsSearchFilterViewModel
) : (TripConfirmationStatus) -> Unit
{
    override fun invoke(status: TripConfirmationStatus)
    {
        // The status is ignored, and setValue must run on the main thread.
        output.setValue(viewModel.confirmationStatusText)
    }
}
