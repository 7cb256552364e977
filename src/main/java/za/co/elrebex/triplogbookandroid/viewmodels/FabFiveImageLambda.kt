/*
 * Turns a fab-five popup action into a LiveData whose value comes from FabFiveImageAction, built
 * with the action, application and model. Each invoke makes a new LiveData, and its block starts
 * once that LiveData gains an active observer.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData

class FabFiveImageLambda(
    val application: Application,
    val model: FragmentTripLogsViewModel
) : Function1<FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?, LiveData<*>> {
    private fun createLiveData(enumFabPopupButtonPositionAction: FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?): LiveData<Any> {
        // The builder's scope is typed for Any and is handed over as a Drawable scope, which type
        // erasure allows at runtime.
        @Suppress("UNCHECKED_CAST")
        return liveData<Any> { FabFiveImageAction(enumFabPopupButtonPositionAction, application, model)(this as LiveDataScope<Drawable?>) }
    }

    override fun invoke(action: FragmentTripLogsViewModel.EnumFabPopupButtonPositionAction?): LiveData<*> {
        return createLiveData(action)
    }
}
