package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalLogEvent
import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo

/* Names and forms the repositories call, joined to the declarations that do the work. */

/** Stores one DEED event: insertLocalLogEvent under the name the DEEDs repository calls. */
internal fun LocalLogEvent.Companion.insert(db: ProjectDatabase, scope: CoroutineScope, theType: String, theInfo: String): Job =
    insertLocalLogEvent(db, scope, theType, theInfo)

/** Whether the server already holds the user's usage statistics (its haveStats flag). */
internal val UserAuthenticationInfo.hasStats: Boolean get() = haveStats

/** The signed-in user's row as live data, as the navigation repository observes it. */
internal fun app.data.dao.AuthenticationBaseDao.getLiveAuthentication(): androidx.lifecycle.LiveData<app.model.LocalAuthentication?> =
    observeAuthentication()

/** The Gson the API reads stored entitlement and settings codes with, as the navigation repository names it. */
internal val za.co.elrebex.triplogbookandroid.data.api.DataApi.settings: com.google.gson.Gson get() = gson

/** The number of trip-logging alerts the drawer badges show. */
internal fun za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError.Companion.getCountAsync(db: ProjectDatabase, scope: CoroutineScope) =
    countNumberOfNewAutoLoggingErrorsNotSeen(db, scope)
