package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/** A setting's stored value, null when the key has no row (the trip-cost repository's form). */
fun LocalSetting.Companion.settingValueAsync(database: ProjectDatabase, scope: CoroutineScope, key: String): Deferred<String?> =
    getSettingForKeyAsync(database, scope, key)
