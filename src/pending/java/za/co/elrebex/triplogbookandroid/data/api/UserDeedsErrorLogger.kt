package za.co.elrebex.triplogbookandroid.data.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import network.Result

internal fun logUserDeedsError(
    result: Result.Error,
    api: DataApi,
    tag: String
) {
    // The message is wrapped in an Exception, matching the throwable passed on the failure path.
    FirebaseCrashlytics.getInstance().recordException(Exception(result.message))
    api.logInfo(tag, "API Call failed: ${result.message}")
}
