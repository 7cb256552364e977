/*
 * Republishes the view model's trip type text whenever a single trip type value arrives.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData

internal class TripTypeTextUpdater(
        private val output: MediatorLiveData<String>,
        private val viewModel: FragmentTripLogsSearchFilterViewModel
) : (Int?) -> Unit
{
    override fun invoke(type: Int?)
    {
        // The value is unused, whether or not it is null.
        output.setValue(viewModel.tripTypeText)
    }
}
