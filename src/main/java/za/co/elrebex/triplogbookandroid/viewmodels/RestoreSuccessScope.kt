/*
 * Completes a successful restore and tells observers that it is done.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.event.Event
import kotlinx.coroutines.CoroutineScope

internal class RestoreSuccessScope(
    private val model: FragmentBackupsViewModel) {

    suspend fun invokeWithScope(scope: CoroutineScope) {
        model.hideProgress()
        // Event(true) is a one-off signal that the restore is complete.
        model.restoreCompleteLive.postValue(Event(true))
    }
}
