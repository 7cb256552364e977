/*
 * Asynchronously checks whether the automatic-logging-mode setting holds exactly "Manual". It
 * reads the same key as loggingModeIsAutoAsync.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

fun LocalSetting.Companion.loggingModeIsManualAsync (
    database: ProjectDatabase,
    coroutineScope: CoroutineScope
): Deferred<Boolean> = coroutineScope.async {
    val loggingMode = getSettingForKeyAsync (
        database,
        coroutineScope,
        "settingsKeyAutomaticLoggingMode"
    ).await ()

    // The comparison is case-sensitive, so null, "manual" or "Auto" all give false.
    loggingMode == "Manual"
}
