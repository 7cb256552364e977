/*
 * Asynchronously returns the raw tracking setting string. It reads the same key as
 * shouldUseLiveTrackingAsync.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

fun LocalSetting.Companion.trackingAccuracyIsAsync (
    database: ProjectDatabase,
    coroutineScope: CoroutineScope
) : Deferred<String> = coroutineScope.async {

    val settingValue = getSettingForKeyAsync(
        database,
        coroutineScope,
        "settingsKeyUseLiveTracking"
    ).await()

    // A stored value such as "LIVE" is returned unchanged, and only a missing setting becomes
    // "OPTIMISED".
    settingValue ?: "OPTIMISED"

}
