package helpers

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports an error to the device log and to the crash reporter: the message as a log line under
 * its tag, then the exception.
 */
object ErrorReporter {
    fun report(message: String?, tag: String?, exception: Throwable) {
        Log.e(tag, message, exception)
        val crashReporter = FirebaseCrashlytics.getInstance()
        crashReporter.log("$tag: $message")
        crashReporter.recordException(exception)
    }
}
