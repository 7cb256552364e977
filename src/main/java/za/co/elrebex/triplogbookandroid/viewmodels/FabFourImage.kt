/*
 * Runs inside a liveData builder to choose the fab-four icon for a popup action and emit it once.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveDataScope
import androidx.core.content.ContextCompat
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction

suspend fun LiveDataScope<Drawable?>.fabFourImage(
    enumFabPopupButtonPositionAction: EnumFabPopupButtonPositionAction?,
    fragmentTripLogsViewModel: FragmentTripLogsViewModel,
    application: Application
) {
    val drawableF: Drawable? = when (enumFabPopupButtonPositionAction) {
        EnumFabPopupButtonPositionAction.ChangeTripInProgressVehicle -> {
            // The change-vehicle icon comes from the view model rather than a fixed resource, so
            // it can reflect the trip's vehicle.
            fragmentTripLogsViewModel.tripInProgressVehicleDrawable()
        }
        EnumFabPopupButtonPositionAction.UpdateStartingOdometer -> {
            // Fixed icons are loaded through the application context.
            ContextCompat.getDrawable(application.applicationContext, R.drawable.ic_gauge_white_24dp)
        }
        EnumFabPopupButtonPositionAction.ZeroTouchTripLogging -> {
            ContextCompat.getDrawable(application.applicationContext, R.drawable.ic_tree_24dp)
        }
        else -> null
    }
    // Any other action, or null, reaches this point as null. emit suspends until the value is set
    // on the LiveData.
    emit(drawableF)
}
