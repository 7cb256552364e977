/*
 * Handles a Result2.Failure from a latest-user-details request: clears isLoading, reports and logs
 * the exception's localized message (or its string form when that is null), and passes the
 * original result to the callback.
 */
package za.co.elrebex.triplogbookandroid.data.api

import app.model2.UserAuthResult
import helpers.ErrorReporter
import results.Result2

internal class UserLatestDetailsFailureHandler(
    private val api: DataApi,
    private val result: Result2<UserAuthResult>,
    private val tag: String,
    private val callback: ((Result2<Boolean>) -> Unit)?
) {
    fun invokeSuspend() {
        api.isLoading = false
        val msg = "API Call failed: " + ((result as Result2.Failure).exception.localizedMessage ?: (result).exception.toString())
            ErrorReporter.report(msg, tag, result.exception)
            api.logInfo(tag, msg)
            callback?.invoke(result)
    }
}
