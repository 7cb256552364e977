/*
 * Resolves the icon for one popup button from the action it holds. It then emits that icon into a
 * LiveData scope that the caller supplies.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveDataScope
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction

internal class FabFiveImageAction(
    private val action: EnumFabPopupButtonPositionAction?,
    private val application: Application,
    private val model: FragmentTripLogsViewModel
) {
    suspend operator fun invoke(liveDataScope: LiveDataScope<Drawable?>) {
        val drawable: Drawable? = when (action) {
            EnumFabPopupButtonPositionAction.AutomateTripLoggingTrigger -> {
                ContextCompat.getDrawable(application.applicationContext, R.drawable.car_child_seat)
            }
            EnumFabPopupButtonPositionAction.TroubleshootTripLogging -> {
                ContextCompat.getDrawable(application.applicationContext, R.drawable.ic_help_white_24dp)
            }
            // The vehicle change button uses the model's icon for the vehicle of the trip in
            // progress rather than a fixed resource.
            EnumFabPopupButtonPositionAction.ChangeTripInProgressVehicle -> {
                model.tripInProgressVehicleDrawable()
            }
            else -> null
        }

        // A null or unlisted action still emits a value, null, so observers always receive one.
        liveDataScope.emit(drawable)
    }
}
