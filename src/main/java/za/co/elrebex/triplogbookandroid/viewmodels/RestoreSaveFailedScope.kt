/*
 * Reports that saving the restored data failed.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import kotlinx.coroutines.CoroutineScope

internal class RestoreSaveFailedScope(
    private val model: FragmentBackupsViewModel,
    private val exception: Exception) {

    suspend fun invokeWithScope(scope: CoroutineScope) {
        model.hideProgress()
        // When the exception has no message, its toString() is shown instead.
        model.postErrorMessage("Failed to save data: ${exception.message ?: exception.toString()}")
    }
}
