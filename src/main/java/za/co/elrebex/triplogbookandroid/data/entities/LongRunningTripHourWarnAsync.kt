/*
 * Asynchronously reads the hour count used for the long-running-trip warning and parses it to an
 * Int, defaulting to 3.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

fun LocalSetting.Companion.longRunningTripHourWarnAsync (
    database: ProjectDatabase,
    coroutineScope: CoroutineScope
) : Deferred<Int> = coroutineScope.async {
    // A missing setting gives 3. A stored non-numeric string makes toInt throw
    // NumberFormatException, which fails the Deferred.
    getSettingForKeyAsync(
        database,
        coroutineScope,
        "settingsKeyLongRunningTripWarnHour"
    ).await()?.toInt() ?: 3

}
