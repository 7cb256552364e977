package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.LocalDateComponents
import t0.m_2

internal class DateTextUpdater(
    private val output: m_2<String>,
    private val viewModel: FragmentTripLogsSearchFilterViewModel
) : (LocalDateComponents) -> Unit
{
    override fun invoke(date: LocalDateComponents)
    {
        // The text comes from viewModel.dateText, not from the date passed in.
        output.p(viewModel.dateText)
    }
}
