/*
 * Copies the view model's date text into the output on each date change.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.LocalDateComponents
import androidx.lifecycle.MediatorLiveData

internal class DateTextUpdater(
    private val output: MediatorLiveData<String>,
    private val viewModel: FragmentTripLogsSearchFilterViewModel
) : (LocalDateComponents?) -> Unit
{
    override fun invoke(date: LocalDateComponents?)
    {
        // Whether null or not, the date argument is unused.
        output.setValue(viewModel.dateText)
    }
}
