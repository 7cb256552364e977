/*
 * Reports that clearing the existing data failed, using a failure result that carries an
 * exception.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import results.Result2
import kotlinx.coroutines.CoroutineScope

internal class RestoreClearFailedResultScope(
    private val model: FragmentBackupsViewModel,
    private val result: Result2<*>) {

    suspend fun invokeWithScope(scope: CoroutineScope) {
        model.hideProgress()
        // After the cast, result is smart-cast, so result.exception needs no second cast; a null
        // message falls back to toString().
        model.postErrorMessage("Failed to clear existing data: ${(result as Result2.Failure).exception.message ?: result.exception.toString()}")
    }
}
