/*
 * Asynchronously decides whether live tracking is enabled by checking whether the stored setting
 * equals "LIVE".
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

fun LocalSetting.Companion.shouldUseLiveTrackingAsync (
    database: ProjectDatabase,
    coroutineScope: CoroutineScope
) : Deferred<Boolean> = coroutineScope.async {
    val settingValue = getSettingForKeyAsync(
        database,
        coroutineScope,
        "settingsKeyUseLiveTracking"
    ).await()
    // Null or any other value, including lowercase "live", yields false.
    settingValue ==  "LIVE"
}
