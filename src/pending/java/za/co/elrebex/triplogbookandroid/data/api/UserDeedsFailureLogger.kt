/*
 * Sends a failure's exception to Crashlytics and logs its localized message, falling back to the
 * exception's string form when that message is null.
 */
package za.co.elrebex.triplogbookandroid.data.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import results.Result2

internal fun logUserDeedsFailure(
    result: Result2.Failure,
    api: DataApi,
    tag: String
) {
    val msg = "API Call failed: ${result.exception.localizedMessage ?: result.exception}"
    FirebaseCrashlytics.getInstance().recordException(result.exception)
    api.logInfo(tag, msg)
}
