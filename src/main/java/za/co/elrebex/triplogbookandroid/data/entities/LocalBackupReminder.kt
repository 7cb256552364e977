/*
 * Stores when a backup was last done, as a UTC time held in a Long, together with the reminder
 * interval. It reads and writes that record through the database's backup-reminder DAO. The read
 * blocks the caller. The writes are jobs launched on the IO dispatcher in the caller's scope.
 * Equality and hashing cover both fields.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

class LocalBackupReminder(
    var backupReminderLastDoneDateTimeUTCLong: Long,
    var backupReminderInterval: String
) {
    // The names the DAO implementation reads.
    val lastDoneDateTimeUtc get() = backupReminderLastDoneDateTimeUTCLong

    companion object {
        private fun getBackupReminderAsync(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Deferred<LocalBackupReminder> {
            // Runs the DAO read on the IO dispatcher inside the caller's scope. The Deferred
            // completes with whatever getLatest returns.
            return scope.async(Dispatchers.IO) { db.backupReminderDao().getLatest() }
        }

        fun getBackupReminder(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): LocalBackupReminder {
            // Blocks the calling thread until the reminder has been loaded.
            return runBlocking(Dispatchers.IO) {
                // The query is a child of scope, not of runBlocking, so cancelling scope also
                // cancels the read, and await then throws.
                getBackupReminderAsync(db, scope).await()
            }
        }

        fun updateReminderDateAndInterval(
            db: ProjectDatabase,
            scope: CoroutineScope,
            lastDate: Long,
            interval: String
        ): Job {
            return scope.launch(Dispatchers.IO) {
                // Deleting every row before inserting makes the new reminder replace any earlier
                // ones instead of adding to them.
                db.backupReminderDao().deleteAll()
                db.backupReminderDao().insert(LocalBackupReminder(lastDate, interval))
            }
        }

        fun updateReminderDateNow(
            db: ProjectDatabase,
            scope: CoroutineScope
        ): Job {
            return scope.launch(Dispatchers.IO) {
                // Only the last-done time changes here, and the stored interval is kept. Callers
                // can join the returned Job to wait for the write.
                db.backupReminderDao().updateLastDoneDateTime(DeviceHelper.instance.utcNowMillis())
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalBackupReminder) return false

        if (backupReminderLastDoneDateTimeUTCLong != other.backupReminderLastDoneDateTimeUTCLong)
            return false
        if (backupReminderInterval != other.backupReminderInterval) return false

        return true
    }

    override fun hashCode(): Int {
        // This combines the same two fields that equals compares, so equal reminders hash alike.
        // For example, a time of 0 hashes to 0, leaving just the interval's hash.
        var result = backupReminderLastDoneDateTimeUTCLong.hashCode()
        result = 31 * result + backupReminderInterval.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalBackupReminder(backupReminderLastDoneDateTimeUTCLong=$backupReminderLastDoneDateTimeUTCLong, backupReminderInterval=$backupReminderInterval)"
    }
}
