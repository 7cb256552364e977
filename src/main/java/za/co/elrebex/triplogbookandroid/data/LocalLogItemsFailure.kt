/*
 * Emits a Result2.Failure carrying the exception into the LiveData being built, so observers
 * receive the error.
 */
package za.co.elrebex.triplogbookandroid.data

import results.Result2
import androidx.lifecycle.LiveDataScope

internal suspend fun LiveDataScope<Result2<Any>>.reportLocalLogItemsFailure(
    exception: Exception
) {
    emit(Result2.Failure(exception))
}
