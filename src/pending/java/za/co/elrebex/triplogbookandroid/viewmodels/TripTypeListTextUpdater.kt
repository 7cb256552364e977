package za.co.elrebex.triplogbookandroid.viewmodels

import t0.m_2

internal class TripTypeListTextUpdater(
        private val output: m_2<String>,
        private val viewModel: FragmentTripLogsSearchFilterViewModel
) : (List<*>) -> Unit
{
    override fun invoke(types: List<*>)
    {
        // Same source as TripTypeTextUpdater, whatever the list holds.
        output.p(viewModel.tripTypeText)
    }
}
