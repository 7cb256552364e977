package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.LocalDateComponents
import t0.m_2

class TripSummaryDatesListener2(
    private val liveData: m_2<TripSummaryState>,
    private val model: FragmentTripSummaryViewModel
) : (LocalDateComponents) -> Unit {
    /**
     * The argument is unused. The model's current dates text is always republished.
     */
    override fun invoke(dateComponent: LocalDateComponents) {
        liveData.p(
            model.buildDatesText()
        )
    }
}
