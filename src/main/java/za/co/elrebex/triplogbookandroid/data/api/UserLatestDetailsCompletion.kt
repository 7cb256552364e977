/*
 * Passes Result2.Success(true) to the optional callback, if one is given, and does nothing else.
 */
package za.co.elrebex.triplogbookandroid.data.api

import results.Result2

internal class UserLatestDetailsCompletion(
    private val callback: ((Result2<Boolean>) -> Unit)?
) {
    fun invokeSuspend() {
        callback?.invoke(Result2.Success(true))
    }
}
