package za.co.elrebex.triplogbookandroid.viewmodels

import t0.m_2

internal class PlaceNameTextUpdater(
    private val output: m_2<String>,
    private val viewModel: FragmentTripLogsSearchFilterViewModel
) : (String) -> Unit
{
    // The text comes from viewModel.placeText, not from the place passed in.
    override fun invoke(place: String)
    {
        output.p(viewModel.placeText)
    }
}
