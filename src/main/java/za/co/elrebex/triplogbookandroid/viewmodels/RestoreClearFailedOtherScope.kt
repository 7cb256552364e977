/*
 * Reports that clearing the existing data failed, using an error result.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import results.Result2
import kotlinx.coroutines.CoroutineScope

internal class RestoreClearFailedOtherScope(
    private val model: FragmentBackupsViewModel,
    private val result: Result2<*>) {

    suspend fun invokeWithScope(scope: CoroutineScope) {
        model.hideProgress()
        // result must be a Result2.Error, or the cast throws ClassCastException.
        model.postErrorMessage("Failed to clear existing data: ${(result as Result2.Error).message}")
    }
}
