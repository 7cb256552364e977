/*
 * Updates the progress text while a restore runs.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import kotlinx.coroutines.CoroutineScope

internal class RestoreProgressScope(
    private val model: FragmentBackupsViewModel,
    private val progress: Double) {

    suspend fun invokeWithScope(scope: CoroutineScope) {
        // progress is printed as a Double, so 50.0 shows as "50.0%" and 42.5 as "42.5%".
        model.showProgress("Restoring Data: $progress%\nDo not close the application, please be patient.")
    }
}
