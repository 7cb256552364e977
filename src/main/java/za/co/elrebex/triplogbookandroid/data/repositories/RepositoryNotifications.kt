/*
 * Keeps the time a notification sound last played as the single row of a cache table, read
 * synchronously and written in the background, with any database error logged through the base
 * logger instead of thrown.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import app.device.DeviceHelper
import app.logging.BaseDatabaseLogger
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalNotificationLastSounded

class RepositoryNotifications(
  db: ProjectDatabase,
  context: Context,
) : BaseDatabaseLogger(db, context) {

  private val tag = RepositoryNotifications::class.java.simpleName

  override fun getTag(): String? {
    return tag
  }

  private val database = db

  fun getNotificationSoundLastPlayed(): Long {
    var lastPlayed = 0L
    // Blocks the calling thread until the async read finishes; a null row or a caught exception
    // leaves the result at 0.
    runBlocking {
      try {
        val deferred = LocalNotificationLastSounded
          .getLastSoundedAsync(
            database,
            scope
          )
        lastPlayed = deferred.await()
          ?: 0L
      } catch (e: Exception) {
        logDbError(
          DeviceHelper.errorTag(20),
          e
        )
      }
    }
    return lastPlayed
  }

  /**
   * Returns at once; the write runs later on scope, so a read made straight after may still get
   * the earlier time.
   */
  fun insertNotificationSoundLastPlayedNow() {
    scope.launch {
      try {
        // Delete and insert share one transaction, so either both take effect or neither does.
        database.runInTransaction {
          //there should always only be one value in the cache table
          database
            .localNotificationLastSoundedDao()
            .deleteAll()
          val now = DeviceHelper.utcNowMillis()
          database
            .localNotificationLastSoundedDao()
            .insert(
              LocalNotificationLastSounded(
                now
              )
            )
        }
      } catch (e: Exception) {
        logDbError(
          DeviceHelper.errorTag(20),
          e
        )
      }
    }
  }

}
