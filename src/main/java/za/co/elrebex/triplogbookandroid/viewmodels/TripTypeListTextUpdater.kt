/*
 * Republishes the view model's trip type text whenever the trip type list changes.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData

internal class TripTypeListTextUpdater(
        private val output: MediatorLiveData<String>,
        private val viewModel: FragmentTripLogsSearchFilterViewModel
) : (List<*>) -> Unit
{
    override fun invoke(types: List<*>)
    {
        // The list itself is unused.
        output.setValue(viewModel.tripTypeText)
    }
}
