package za.co.elrebex.triplogbookandroid.data.api

import result.Result

internal class UserLatestDetailsCompletion(
    private val callback: ((Result<Boolean>) -> Unit)?
) {
    /**
     * This always reports success and never looks at any API result.
     */
    fun invokeSuspend() {
        callback?.invoke(Result.Success(true))
    }
}
