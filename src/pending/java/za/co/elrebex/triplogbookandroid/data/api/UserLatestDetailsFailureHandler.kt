package za.co.elrebex.triplogbookandroid.data.api

import app.model2.UserAuthResult
import helpers.ErrorReporter
import result.Result

internal class UserLatestDetailsFailureHandler(
    private val api: DataApi,
    private val result: Result<UserAuthResult>,
    private val tag: String,
    private val callback: ((Result<Boolean>) -> Unit)?
) {
    fun invokeSuspend() {
        api.isLoading = false
        // The cast assumes a Result.Failure. toString() is used when the exception has no
        // localized message.
        val msg = "API Call failed: " + ((result as Result.Failure).exception.localizedMessage ?: (result).exception.toString())
            ErrorReporter.report(msg, tag, result.exception)
            api.logInfo(tag, msg)
            callback?.invoke(result)
    }
}
