package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import results.Result2
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo

/**
 * The signed-in user's data on this device, as the profile screen uses it: whether the data has been
 * exported (a backup file was made), storing the latest account info, and signing out.
 */
class UserDataHelper(private val database: ProjectDatabase, private val dataApi: DataApi, ioScope: CoroutineScope) {

    // Read once off the main thread; the profile cells are built on the main thread.
    @Volatile
    private var backupMade = false

    init {
        ioScope.launch {
            database.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM LocalBackupLastDone")).use { cursor ->
                backupMade = cursor.moveToFirst() && cursor.getInt(0) > 0
            }
        }
    }

    /** Whether the user's trips have left the device once: a backup file has been made. */
    fun hasExportedData(): Boolean = backupMade

    /** Stores the latest account info on the device and in memory; onDone gets the store's result. */
    fun updateLocalUserData(authInfo: UserAuthenticationInfo, onDone: (Result2<Any?>) -> Unit) {
        dataApi.updateAuthInfoLatestToLocalDB(authInfo, onDone)
    }

    /** Clears the stored account info, so the app is signed out. */
    fun signOut(): Result2<Boolean> =
        try {
            dataApi.killAuthInfo()
            Result2.Success(true)
        } catch (e: Exception) {
            Result2.Failure(e)
        }
}
