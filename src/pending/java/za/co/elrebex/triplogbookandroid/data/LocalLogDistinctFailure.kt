package za.co.elrebex.triplogbookandroid.data

import results.Result2
import t0.l_2

internal suspend fun l_2<Result2<Any>>.reportLocalLogDistinctFailure(
    exception: Exception
) {
    // The result is created but not delivered anywhere.
    Result2.Failure<Any>(exception)
}
