package za.co.elrebex.triplogbookandroid.data.repositories

import results.Result2
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError

// Wraps the observed errors in a success state
private fun toSuccessState(errors: List<AutoLoggingError>?): Result2<*> =
    Result2.Success(errors)
