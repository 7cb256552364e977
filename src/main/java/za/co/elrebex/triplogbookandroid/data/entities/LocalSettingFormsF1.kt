package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/** A setting's stored value, null when the key has no row (the trip-cost repository's form). */
fun LocalSetting.Companion.settingValueAsync(database: ProjectDatabase, scope: CoroutineScope, key: String): Deferred<String?> =
    getSettingForKeyAsync(database, scope, key)

/** A setting's stored value read off the main thread, null when the key has no row (the reports repository's form). */
fun LocalSetting.Companion.getSetting(database: ProjectDatabase, context: android.content.Context, key: String): Deferred<String?> =
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).async { database.localSettingDao().getByKey(key)?.settingValue }
