package za.co.elrebex.triplogbookandroid.data.api

import e3.g_2
import network.Result

internal fun logUserDeedsError(
    result: Result.Error,
    api: DataApi,
    tag: String
) {
    // The message is wrapped in an Exception, matching the throwable passed on the failure path.
    g_2.a().d(Exception(result.message))
    api.logInfo(tag, "API Call failed: ${result.message}")
}
