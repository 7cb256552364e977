package za.co.elrebex.triplogbookandroid.data.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import network.Result

internal fun logUserDeedsFailure(
    result: Result.Failure<Throwable>,
    api: DataApi,
    tag: String
) {
    // Falls back to the throwable itself when it has no localized message.
    val msg = "API Call failed: ${result.error.localizedMessage ?: result.error}"
    FirebaseCrashlytics.getInstance().recordException(result.error)
    api.logInfo(tag, msg)
}
