/*
 * Reports an error result's message to Crashlytics, wrapped in a new Exception, and to the API
 * info log.
 */
package za.co.elrebex.triplogbookandroid.data.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import results.Result2

internal fun logUserDeedsError(
    result: Result2.Error,
    api: DataApi,
    tag: String
) {
    FirebaseCrashlytics.getInstance().recordException(Exception(result.message))
    api.logInfo(tag, "API Call failed: ${result.message}")
}
