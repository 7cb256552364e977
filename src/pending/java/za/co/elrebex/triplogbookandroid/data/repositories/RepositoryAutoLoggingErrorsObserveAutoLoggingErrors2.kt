package za.co.elrebex.triplogbookandroid.data.repositories

import states.ResultState
import t0.l_2

/**
 * The exception is not rethrown from here, so callers carry on.
 */
private suspend fun l_2<ResultState>.observeAutoLoggingErrorsFailure(
    e: Exception
) {
    // The failure state is created but not emitted
    ResultState.Failure(e)
}
