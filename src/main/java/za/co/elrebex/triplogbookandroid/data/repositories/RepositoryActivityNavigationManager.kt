/*
 * Gives the navigation screen its badge counts and the signed-in user's details. Each count runs
 * as an IO-dispatched Deferred that logs any exception and falls back to 0. Authentication details
 * come from a Room LiveData that is mapped into UserAuthenticationInfo on each emission.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.logging.BaseDatabaseLogger
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError
import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo

// Supplies badge counts and authentication info for the navigation activity
class RepositoryActivityNavigationManager( private val database: ProjectDatabase, private val context: Context)
    : BaseDatabaseLogger(database, context) {
    /**
     * Sets the inherited tag to this class's simple name when the object is created.
     */
    init { tag = RepositoryActivityNavigationManager::class.java.simpleName }

    /**
     * Resolves to the auto-logging error count. Any exception, including one thrown by await, is
     * logged and becomes 0, so the caller's await does not throw for database errors.
     */
    fun getBadgeNumberApp(scope: CoroutineScope) : Deferred<Int> {
        return scope.async(Dispatchers.IO) {
            try {
                // The count is started in this async's own scope, so it runs as a child and is
                // cancelled along with the outer Deferred.
                LocalAutoLoggingError.getCountAsync(database, this).await()
            } catch (ex : Exception) {
                val tag = DeviceHelper.errorTag(20)
                logDbError(tag,ex)
                return@async 0
            }
        }
    }

    fun getBadgeNumberAutoLoggingErrors(scope: CoroutineScope) : Deferred<Int> {
        return scope.async(Dispatchers.IO) {
            try {
                LocalAutoLoggingError.getCountAsync(database,this).await()
            } catch (ex : Exception) {
                val tag = DeviceHelper.errorTag(20)
                logDbError(tag,ex)
                return@async 0
            }
        }
    }

    fun getAuthInfo(): LiveData<UserAuthenticationInfo?> {
        val authDao = database.authenticationDao()
        val authLive = authDao.getLiveAuthentication()
        // A null authentication row passes through as null. Settings and the application context
        // are read again on each emission rather than captured once.
        return authLive.map {
            it?.let { authentication ->
                val settings = dataApi.settings
                val appContext = context.applicationContext
                UserAuthenticationInfo.factory.fromLocalModel(
                authentication, settings, appContext
            )
            }
        }
    }

}
