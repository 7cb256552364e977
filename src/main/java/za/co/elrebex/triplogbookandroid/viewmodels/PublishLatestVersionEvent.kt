/*
 * Posts the new version wrapped in an Event; postValue permits calling from background threads.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.event.Event

internal fun publishLatestVersionEvent(model: FragmentTripLogsViewModel, newVersion: String) {
    model.latestAppVersionLiveData.postValue(Event(newVersion))
}
