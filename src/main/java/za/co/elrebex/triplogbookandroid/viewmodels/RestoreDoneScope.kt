/*
 * Ends a restore step by hiding the progress indicator, and does nothing more.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import kotlinx.coroutines.CoroutineScope

internal class RestoreDoneScope(
    private val model: FragmentBackupsViewModel) {

    suspend fun invokeWithScope(scope: CoroutineScope) {
        model.hideProgress()
    }
}
