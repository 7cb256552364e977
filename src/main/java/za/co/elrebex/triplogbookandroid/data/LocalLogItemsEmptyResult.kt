/*
 * Emits a success wrapping a new empty ArrayList for observers of the LiveData.
 */
package za.co.elrebex.triplogbookandroid.data

import results.Result2
import androidx.lifecycle.LiveDataScope

internal suspend fun LiveDataScope<Result2<Any>>.emptyLocalLogItemsResult() {
    emit(Result2.Success<Any>(arrayListOf<Any>()))
}
