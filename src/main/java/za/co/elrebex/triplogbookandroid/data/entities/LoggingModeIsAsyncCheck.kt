/*
 * Returns the stored automatic logging mode, or writes and returns "Auto" when no mode is stored.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

class LoggingModeIsAsyncCheck(private val database: ProjectDatabase, private val scope:CoroutineScope) {
    suspend operator fun invoke(): String? {

        // The lookup runs as a deferred in the given scope; awaiting it suspends until the value
        // has been read.
        val loggingModeDeferredWithScope = LocalSetting.getSettingForKeyAsync(database, scope, "settingsKeyAutomaticLoggingMode")

        var loggingMode: String?

        loggingMode = loggingModeDeferredWithScope.await()

        when (loggingMode != null) {
            true -> {
                return loggingMode
            }
            false -> {
                // No mode stored: save the default and record the change
                LocalSetting.updateLocalSetting(
                    database,
                    scope,
                    "settingsKeyAutomaticLoggingMode",
                    "Auto"
                ).join()

                // Joined after the update, so the conduct is recorded only once the mode value has
                // been written.
                LocalConduct.insertLoggingModeChangeConduct(
                    database,
                    scope,
                    "loggingModeChangeToCurrent"
                ).join()

                // Returns the written default directly rather than reading the setting again.
                loggingMode = "Auto"
                return loggingMode
            }
        }

    }
}
