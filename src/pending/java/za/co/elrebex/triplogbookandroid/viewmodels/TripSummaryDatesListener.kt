/*
 * A date-change callback that ignores the date it receives and sets the MediatorLiveData to a
 * freshly built dates text from the view model. setValue requires the main thread.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.LocalDateComponents
import androidx.lifecycle.MediatorLiveData

class TripSummaryDatesListener(
    private val liveData: MediatorLiveData<TripSummaryState>,
    private val model: FragmentTripSummaryViewModel
) : (LocalDateComponents) -> Unit {
    override fun invoke(dateComponent: LocalDateComponents) {
        liveData.setValue(
            model.buildDatesText()
        )
    }
}
