/*
 * After a backup is created, this hides the progress indicator and publishes the resulting file.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.event.Event
import app.filehelper.HelperFile
import kotlinx.coroutines.CoroutineScope

internal class CreateBackupSuccessScope(
    private val model: FragmentBackupsViewModel,
    private val helperFile: HelperFile) {

    suspend fun invokeWithScope(scope: CoroutineScope) {
        model.hideProgress()
        // Wrapping the file in an Event makes it a one-off notification.
        model.fileLive.postValue(Event(helperFile))
    }
}
