package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.LocalDateComponents
import t0.m_2

internal class DateRangeTextUpdater(

        private val output: m_2<String>,

        private val viewModel: FragmentTripLogsSearchFilterViewModel

) : (LocalDateComponents) -> Unit
{
    // Same source as DateTextUpdater: viewModel.dateText, whatever date is passed in.
    override fun invoke(date: LocalDateComponents)
    {
        output.p(viewModel.dateText)
    }
}
