package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.LocalDateComponents
import t0.m_2

class TripSummaryDatesListener(
    private val liveData: m_2<TripSummaryState>,
    private val model: FragmentTripSummaryViewModel
) : (LocalDateComponents) -> Unit {
    /**
     * The date argument is ignored. The dates text is rebuilt from the model.
     */
    override fun invoke(dateComponent: LocalDateComponents) {
        liveData.p(
            model.buildDatesText()
        )
    }
}
