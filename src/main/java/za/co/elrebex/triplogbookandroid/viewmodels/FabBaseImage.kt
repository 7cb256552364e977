/*
 * Maps the base floating button state to its icon as LiveData that emits once: a car while a trip
 * is in progress, otherwise an add icon.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel.EnumFabBaseIs

internal class FabBaseImage(private val application: Application) : (EnumFabBaseIs?) -> LiveData<Drawable?> {
    override fun invoke(fabBaseIs: EnumFabBaseIs?): LiveData<Drawable?> = liveData {
        // Any other state, null included, gets the add icon.
        val drawable: Drawable? = if (fabBaseIs == EnumFabBaseIs.TripInProgress) {
            ContextCompat.getDrawable(application.applicationContext, R.drawable.ic_directions_car_white_24dp)
        } else {
            ContextCompat.getDrawable(application.applicationContext, R.drawable.ic_menu_add)
        }
        emit(drawable)
    }
}
