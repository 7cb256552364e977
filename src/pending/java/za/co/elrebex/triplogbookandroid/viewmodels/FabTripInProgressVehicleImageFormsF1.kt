package za.co.elrebex.triplogbookandroid.viewmodels

import android.graphics.drawable.Drawable

/** Hands the trip-in-progress vehicle's rounded marker icon to the trip map. */
internal fun setVehicleMarker(model: FragmentTripLogsViewModel, markerIcon: Drawable?) {
    model.vehicleMarkerIconLiveData.postValue(markerIcon)
}
