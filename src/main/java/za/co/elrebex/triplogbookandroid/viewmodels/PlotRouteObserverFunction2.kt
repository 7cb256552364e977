/*
 * A callback that copies each incoming event, as is, into the value of the wrapped
 * MediatorLiveData.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData
import app.event.Event

private class PlotRouteObserverFunction2(private val route: MediatorLiveData<Event<*>>) :
    Function1<Event<*>, Unit> {
    override fun invoke(event: Event<*>) {
        route.value = event
    }
}
