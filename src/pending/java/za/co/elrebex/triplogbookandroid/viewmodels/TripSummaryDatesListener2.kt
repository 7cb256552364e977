/*
 * Does the same as TripSummaryDatesListener: on any date change it ignores the argument and sets
 * the MediatorLiveData to model.buildDatesText(), on the main thread.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.LocalDateComponents
import androidx.lifecycle.MediatorLiveData

class TripSummaryDatesListener2(
    private val liveData: MediatorLiveData<TripSummaryState>,
    private val model: FragmentTripSummaryViewModel
) : (LocalDateComponents) -> Unit {
    override fun invoke(dateComponent: LocalDateComponents) {
        liveData.setValue(
            model.buildDatesText()
        )
    }
}
