/*
 * Reports and logs an error result from a latest-user-details request, then either retries the
 * request or hands the result to the callback; the result must be a Result2.Error or the cast
 * throws.
 */
package za.co.elrebex.triplogbookandroid.data.api

import app.model2.UserAuthResult
import helpers.ErrorReporter
import results.Result2
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal class UserLatestDetailsErrorHandler(
    private val result: Result2<UserAuthResult>,
    private val tag: String,
    private val api: DataApi,
    private val source: ProjectConstants.EnumUpdateUserAuthInfoSource,
    private val callback: ((Result2<Any?>) -> Unit)?
) {
    fun invokeSuspend() {
            val err = result as Result2.Error
            val ex = Exception(err.message)
            ErrorReporter.report(err.message, tag, ex)
            api.logInfo(tag, "API Call failed: ${err.message}")

            if (!api.isLoading) {
                // Only this exact title leads to a retry, and only while isLoading is false; if
                // the flag is still set when a retry fails, this handler clears it and reports
                // instead of retrying again.
                if (err.title == "Poor Internet Connection") {
                    // prevent endlessly looping
                    api.isLoading = true
                    // try again
                    api.getUserLatestDetails(source, callback)
                } else {
                    api.isLoading = false
                    callback?.invoke(result)
                }
            } else {
                api.isLoading = false
                callback?.invoke(result)
            }
    }
}
