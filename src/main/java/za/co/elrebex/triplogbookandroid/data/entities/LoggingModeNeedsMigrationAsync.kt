/*
 * Asynchronously reports whether the automatic-logging-mode setting holds something other than the
 * two current modes. A true result means migrateLoggingMode still has to run.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

fun LocalSetting.Companion.loggingModeNeedsMigrationAsync (
    database: ProjectDatabase,
    coroutineScope: CoroutineScope
): Deferred<Boolean> = coroutineScope.async {
    val loggingMode = getSettingForKeyAsync (
        database,
        coroutineScope,
        "settingsKeyAutomaticLoggingMode"
    ).await ()

    // This is true for null and for older values such as "SemiAuto" or "AutoVehicles". After
    // migrateLoggingMode writes "Auto", it becomes false.
    loggingMode != "Auto"
            && loggingMode != "Manual"
}
