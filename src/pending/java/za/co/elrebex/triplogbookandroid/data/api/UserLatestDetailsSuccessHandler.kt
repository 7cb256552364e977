/*
 * Turns a successful latest-user-details response into a callback result. A false flag in the
 * response is reported and logged but does not stop processing. When auth info is present, it is
 * handed to updateAuthInfoLatestToLocalDb, and the callback gets success or an error from that
 * step. Without auth info, the device-id flag decides between logging out with a queued alert and
 * returning an error.
 */
package za.co.elrebex.triplogbookandroid.data.api

import app.model2.UserAuthResult
import helpers.ErrorReporter
import results.Result2
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.AlertQueue
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal class UserLatestDetailsSuccessHandler(
    private val api: DataApi,
    private val result: Result2<UserAuthResult>,
    private val tag: String,
    private val callback: ((Result2<Boolean>) -> Unit)?
) {
    fun invokeSuspend() {
        api.isLoading = false
            // The cast requires result to be a Result2.Success; when the flag is false, a non-null
            // text is added to the report.
            if (!(result as Result2.Success<UserAuthResult>).data.result.flag) {
                // log this as error, though not halting things
                val stringResult = result.data.result.text
                val str = if (stringResult != null) "API Call Success but BooleanWithString is false. String result is: ${result.data.result.text}"
                    else "API Call Success but BooleanWithString is false."
                ErrorReporter.report(str, tag, Exception(str))
                api.logInfo(tag, str)
            }
            val auth = result.data
            val authInfo = auth.authInfo
            if (authInfo != null) {
                api.logInfo(tag, "Have auth info, updating local db with what we have.")
                // The callback is called inside the completion lambda, so its result depends on
                // the Exception passed back: null becomes Success(true), and anything else becomes
                // an Error titled Account Retrieval Failed.
                api.updateAuthInfoLatestToLocalDb(authInfo) { e ->
                    if (e != null) {
                        val msg = "Could not retrieve your latest account information: ${e.localizedMessage ?: e.toString()}"
                        callback?.invoke(Result2.Error(title = "Account Retrieval Failed", message = msg))
                    } else {
                        api.applyDeed(ProjectConstants.EnumDEED.GEN, "Auth info updated to local table.")
                        callback?.invoke(Result2.Success(true))
                    }
                }
            } else {
                when {
                    // what was the reason?
                    auth.isDeviceIdUpdated -> {
                        // device id was updated, to another device, seemingly. logout here and show help.
                        api.logInfo(tag, "Logging out on this device because device id was updated.")
                        val title = "New Device or New App Instance?"
                        val msg = "You were logged out here because you have Signed In to Trip Logbook on another device or app instance.\n\nImportant: Please ensure you have exported or backed up your trip data on this device/instance."
                        AlertQueue.instance.addAlert(title, msg, R.drawable.alert_icon)
                        // Auth info is cleared after the alert is queued, and the callback still
                        // receives Success(true) even though the user is logged out here.
                        api.killAuthInfo()
                        callback?.invoke(Result2.Success(true))
                    }
                    else -> {
                        // unhandled: just log and inform user
                        api.logInfo(tag, "API Call Success. Auth Info is nil. UserAuthResult returned no further information. So logging out, but not sure why.")
                        // Unlike the device-id branch, this one neither queues an alert nor clears
                        // auth info; the error goes only to the callback.
                        val title = "Account Retrieval Failed"
                        val msg = "Could not retrieve your latest account information. This was not supposed to happen. Please send this to support@app.example so we can resolve the issue: Authorization information is null."
                        callback?.invoke(Result2.Error(title = title, message = msg, iconResId = 2131165769))
                    }
                }
            }
    }
}
