package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData
import za.co.elrebex.triplogbookandroid.models.TripType

/** Puts the loaded trip types into the live data and lets the view model react to them. */
internal class TripTypesCallback(
    private val liveData: MediatorLiveData<List<TripType>>,
    private val model: FragmentRouteAttributesAddEditViewModel
) : Function1<List<TripType>, Unit> {
    fun onTripTypesLoaded(list: List<TripType>) {
        // The list goes to liveData before the view model is told, so its reaction follows the
        // update.
        liveData.setValue(list)
        model.onTripTypesChanged()
    }

    override fun invoke(tripTypes: List<TripType>) {
        onTripTypesLoaded(tripTypes)
    }
}
