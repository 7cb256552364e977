/*
 * Copies each trip-in-progress flag, null included, straight into the target MediatorLiveData.
 * Setting value needs the main thread.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData

class FabTripInProgressVisibility(private val target: MediatorLiveData<Boolean>) : (Boolean?) -> Unit {
    override fun invoke(hasTripInProgress: Boolean?) {
        target.value = hasTripInProgress
    }
}
