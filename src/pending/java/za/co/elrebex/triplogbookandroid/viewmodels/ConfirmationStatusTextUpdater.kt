package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.TripConfirmationStatus
import t0.m_2

internal class ConfirmationStatusTextUpdater(
    private val output: m_2<String>,
    private val viewModel: FragmentTripLogsSearchFilterViewModel
) : (TripConfirmationStatus) -> Unit
{
    override fun invoke(status: TripConfirmationStatus)
    {
        // The text is read from viewModel.confirmationStatusText at call time, not derived from
        // status.
        output.p(viewModel.confirmationStatusText)
    }
}
