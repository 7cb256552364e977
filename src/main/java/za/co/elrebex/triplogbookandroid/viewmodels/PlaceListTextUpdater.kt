/*
 * Republishes the view model's place text whenever the place list changes.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData

internal class PlaceListTextUpdater(
        private val output: MediatorLiveData<String>,
        private val viewModel: FragmentTripLogsSearchFilterViewModel
) : (List<*>) -> Unit
{
    override fun invoke(places: List<*>)
    {
        // The list contents are unused here.
        output.setValue(viewModel.placeText)
    }
}
