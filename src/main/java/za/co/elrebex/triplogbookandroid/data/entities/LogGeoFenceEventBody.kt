/*
 * Writes the message to the project log under the given category and component, then passes it to
 * logMessage; the log job is not joined here.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

internal suspend fun LocalGeoFence.Companion.logGeoFenceEventBody(
    category: String,
    component: String,
    message: String,
    database: ProjectDatabase,
    scope: CoroutineScope
) {
    LocalLog.log(
        category,
        component,
        message,
        false,
        false,
        database,
        scope
    )

    logMessage(message)
}
