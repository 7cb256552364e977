package za.co.elrebex.triplogbookandroid.data.api

import e3.g_2
import network.Result

internal fun logUserDeedsFailure(
    result: Result.Failure<Throwable>,
    api: DataApi,
    tag: String
) {
    // Falls back to the throwable itself when it has no localized message.
    val msg = "API Call failed: ${result.error.localizedMessage ?: result.error}"
    g_2.a().d(result.error)
    api.logInfo(tag, msg)
}
