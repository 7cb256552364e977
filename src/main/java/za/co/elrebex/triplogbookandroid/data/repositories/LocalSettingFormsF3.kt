package za.co.elrebex.triplogbookandroid.data.repositories

import za.co.elrebex.triplogbookandroid.data.entities.*

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/* The names the alert repository reads the long-running-trip setting by (settings are per device). */

/** The hours after which a trip counts as long running. */
fun LocalSetting.Companion.getLongRunningTripWarningHours(db: ProjectDatabase, userId: String?): Deferred<Int> =
    getLongRunningTripHourWarnAsync(db, CoroutineScope(Dispatchers.IO))

/** The hour count the long-running-trip alerts show when a trip's own duration is unknown. */
fun LocalSetting.Companion.getCount(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int> =
    getLongRunningTripHourWarnAsync(db, scope)

/** The long-running-trip warning threshold in minutes. */
fun LocalSetting.Companion.getLocalSettingMinutesAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int> =
    scope.async { getLongRunningTripHourWarnAsync(db, scope).await() * 60 }
