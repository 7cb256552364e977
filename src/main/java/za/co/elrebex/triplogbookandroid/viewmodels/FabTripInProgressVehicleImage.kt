/*
 * Posts a vehicle drawable into the view model's trip-in-progress image LiveData. postValue lets
 * the caller be off the main thread.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.graphics.drawable.Drawable as c_2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fabTripInProgressVehicleImage(model: FragmentTripLogsViewModel, image: c_2) {
    model.tripInProgressVehicleImage.postValue(image)
}
