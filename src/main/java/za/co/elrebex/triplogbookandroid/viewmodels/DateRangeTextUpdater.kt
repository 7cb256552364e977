/*
 * Republishes the view model's date text whenever a date arrives, which may be null.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.LocalDateComponents
import androidx.lifecycle.MediatorLiveData

internal class DateRangeTextUpdater(

        private val output: MediatorLiveData<String>,

        private val viewModel: FragmentTripLogsSearchFilterViewModel

) : (LocalDateComponents?) -> Unit
{
    override fun invoke(date: LocalDateComponents?)
    {
        // The date is ignored, so a null date needs no handling here.
        output.setValue(viewModel.dateText)
    }
}
