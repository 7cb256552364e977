/*
 * Wraps the stored backup reminder for the rest of the app. It exposes the reminder as live data
 * mapped to a BackupReminder object, decides whether a backup is overdue, and updates the reminder
 * through LocalBackupReminder. notifyBackupIfDue ties these together: it checks the due date
 * synchronously, shows a notification, and then updates the reminder date.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import app.logging.BaseDatabaseLogger
import app.model2.BackupReminder
import app.notification2.TripNotificationHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalBackupReminder

class RepositoryBackupReminder constructor(
    private val database: ProjectDatabase,
    private val context: Context
) : BaseDatabaseLogger(database, context) {

    /**
     * Returned by getTag.
     */
    private var tag: String = RepositoryBackupReminder::class.java.simpleName

    fun createBackupReminderLiveData(): LiveData<LocalBackupReminder?> {
        return database.backupReminderDao().backupReminderLiveData()
    }

    /**
     * Exposes the backup reminder as a data transfer object, or null when none is stored.
     */
    val backupReminder: LiveData<BackupReminder?> = MediatorLiveData<BackupReminder?>().apply {
        val source = this@RepositoryBackupReminder.createBackupReminderLiveData()
        // A null entity yields null; otherwise the interval code and last-done UTC millis go to
        // the factory on each emission from the DAO.
        this.addSource(source) { this.value = it?.let { BackupReminder.FACTORY.create(it.backupReminderInterval, it.backupReminderLastDoneDateTimeUTCLong) } }
    }

    /**
     * Check if a backup notification needs to be generated.
     */
    fun shouldGenerateBackupNotification(): Boolean {
        var result = false

        // The query runs in the inherited scope, but runBlocking below waits on it, so the calling
        // thread blocks until the DAO returns.
        val dbProcess: Deferred<LocalBackupReminder?> = scope.async {
            database.backupReminderDao().backupReminder()
        }
        runBlocking {
            try {
                val entity = dbProcess.await()
                if (entity != null) {
                    // Due date is the last backup plus the interval length in days
                    val dueDateTimeUtc = when (entity.backupReminderInterval) {
                        "W" -> DeviceHelper.instance.addDaysUtc(entity.backupReminderLastDoneDateTimeUTCLong, 7)
                        "M" -> DeviceHelper.instance.addDaysUtc(entity.backupReminderLastDoneDateTimeUTCLong, 30)
                        "TM" -> DeviceHelper.instance.addDaysUtc(entity.backupReminderLastDoneDateTimeUTCLong, 90)
                        else -> null
                    }
                    // Strict comparison: with "W" and last done at t, the reminder is due only
                    // once now exceeds t plus 7 days. Any other interval code gives null and
                    // therefore false.
                    result = dueDateTimeUtc != null && dueDateTimeUtc < DeviceHelper.instance.utcNowMillis()
                }
            } catch (exc: Exception) {
                // On any failure the error is logged and result stays false, so no notification is
                // raised.
                logDbError(DeviceHelper.errorTag(20), exc)
            }
        }
        return result
    }

    /**
     * The scope parameter here shadows the inherited scope used elsewhere.
     */
    fun scheduleBackupReminder(remotePK: Long, interval: String, scope: CoroutineScope) {
        LocalBackupReminder.updateReminderDateAndInterval(database, scope, remotePK, interval)
    }

    fun cancelBackupReminder() {
        LocalBackupReminder.updateReminderDateNow(this.database, this.scope)
    }

    fun notifyBackupIfDue() {
        if (this.shouldGenerateBackupNotification()) {
            val notificationHelper = TripNotificationHelper(this.context.applicationContext)
            notificationHelper.showBackupReminder()
            // Updating the date after notifying means the next check measures the interval from
            // this update.
            this.cancelBackupReminder()
        }
    }

    override fun getTag(): String {
        return tag
    }
}
