package za.co.elrebex.triplogbookandroid.data.repositories

import states.ResultState
import androidx.lifecycle.LiveDataScope

/**
 * The exception is not rethrown from here, so callers carry on.
 */
private suspend fun LiveDataScope<ResultState>.observeAutoLoggingErrorsFailure(
    e: Exception
) {
    // The failure state is created but not emitted
    ResultState.Failure(e)
}
