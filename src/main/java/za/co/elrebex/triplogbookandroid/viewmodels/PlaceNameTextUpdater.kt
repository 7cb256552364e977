/*
 * Republishes the view model's place text whenever a place name arrives.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData

internal class PlaceNameTextUpdater(
    private val output: MediatorLiveData<String>,
    private val viewModel: FragmentTripLogsSearchFilterViewModel
) : (String) -> Unit
{
    override fun invoke(place: String)
    {
        // The name itself is unused.
        output.setValue(viewModel.placeText)
    }
}
