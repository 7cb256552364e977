package za.co.elrebex.triplogbookandroid.viewmodels

import t0.m_2

internal class TripTypeTextUpdater(
        private val output: m_2<String>,
        private val viewModel: FragmentTripLogsSearchFilterViewModel
) : (Int?) -> Unit
{
    override fun invoke(type: Int?)
    {
        // The text comes from viewModel.tripTypeText, whatever type is passed in.
        output.p(viewModel.tripTypeText)
    }
}
