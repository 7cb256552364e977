package za.co.elrebex.triplogbookandroid.data.repositories

import za.co.elrebex.triplogbookandroid.data.entities.*

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/** When the thing under this key last happened (UTC millis), or null when it never did. */
fun LocalWhenLast.Companion.getAsync(key: String, userId: String?, scope: CoroutineScope): Deferred<Long?> =
    scope.async { getWhenLastAsync(key, ProjectDatabase.getInstance(), scope).await()?.whenLastDateUTCLong }
