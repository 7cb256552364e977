/*
 * A callback that republishes each received event, unchanged, as the current value of the given
 * MediatorLiveData.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData
import app.event.Event

private class PlotRouteObserverFunction1(private val route: MediatorLiveData<Event<*>>) :
    Function1<Event<*>, Unit> {
    override fun invoke(event: Event<*>) {
        route.value = event
    }
}
