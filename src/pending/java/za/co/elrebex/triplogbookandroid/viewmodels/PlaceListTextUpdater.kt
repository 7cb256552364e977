package za.co.elrebex.triplogbookandroid.viewmodels

import t0.m_2

internal class PlaceListTextUpdater(
        private val output: m_2<String>,
        private val viewModel: FragmentTripLogsSearchFilterViewModel
) : (List<*>) -> Unit
{
    // The text comes from viewModel.placeText, not from the list passed in.
    override fun invoke(places: List<*>)
    {
        output.p(viewModel.placeText)
    }
}
