/*
 * Emits the given exception as a Failure result into the LiveData scope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import results.Result2
import androidx.lifecycle.LiveDataScope

private suspend fun LiveDataScope<Result2<*>>.observeAutoLoggingErrorsFailure(
    e: Exception
) {
    emit(Result2.Failure(e))
}
