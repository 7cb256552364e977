/*
 * Asynchronously checks whether the stored automatic-logging-mode setting is exactly "Auto". The
 * setting is read through getSettingForKeyAsync in the caller's scope.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

fun LocalSetting.Companion.loggingModeIsAutoAsync (
    database: ProjectDatabase,
    coroutineScope: CoroutineScope
): Deferred<Boolean> = coroutineScope.async {
    val loggingMode = getSettingForKeyAsync (
        database,
        coroutineScope,
        "settingsKeyAutomaticLoggingMode"
    ).await ()

    // A missing (null) setting or any other value, including "Manual", yields false.
    loggingMode == "Auto"
}
