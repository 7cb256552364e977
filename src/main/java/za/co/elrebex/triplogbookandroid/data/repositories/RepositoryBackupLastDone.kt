/*
 * Turns the single stored record of the last backup into a display model holding a formatted date
 * and the file name. It also replaces that record when a new backup is reported.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.device.DeviceHelper
import app.model.LocalBackupLastDone
import kotlinx.coroutines.launch
import app.logging.BaseDatabaseLogger
import app.model2.BackupLastDone
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

class RepositoryBackupLastDone(private val database: ProjectDatabase, context: Context) : BaseDatabaseLogger(database, context) {

    init { tag = RepositoryBackupLastDone::class.java.simpleName }
    val backupLastDone: LiveData<BackupLastDone>

    init {

        val mediator = MediatorLiveData<BackupLastDone>()

        // A null emission, as from an empty table, is passed on as null.
        mediator.addSource(lastDoneSource) { lastDone ->
            if (lastDone != null) {
                // The stored UTC milliseconds are formatted using the long-month,
                // long-year-with-time format.
                mediator.value = BackupLastDone(
                    DeviceHelper.formatMillisLocal(lastDone.lastBackupDateTimeUtcLong, EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime),
                    lastDone.lastBackupFileName
                )
            }
            else {
                mediator.value = null
            }
        }

        backupLastDone = mediator
    }

    fun updateBackupLastDone(lastBackupDateTimeUtc: Long, fileName: String) {

        // Only a single record is kept, so the old one is cleared first
        scope.launch {
            // Clearing before inserting keeps at most one record in the table.
            database.backupLastDoneDao().clear()
            database.backupLastDoneDao().insert(LocalBackupLastDone(lastBackupDateTimeUtc, fileName))
        }
    }

    /**
     * This getter has no backing field, so the init block can read it; each read asks the DAO for
     * a new LiveData.
     */
    private val lastDoneSource: LiveData<LocalBackupLastDone>
        get() = database.backupLastDoneDao().liveLastDone()
}
