package za.co.elrebex.triplogbookandroid.data.repositories

import states.ResultState
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError

// Wraps the observed errors in a success state
private fun toSuccessState(errors: List<AutoLoggingError>?): ResultState =
    ResultState.Success(errors)
