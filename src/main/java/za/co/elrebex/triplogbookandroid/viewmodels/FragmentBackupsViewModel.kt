/*
 * Holds the Backups screen's state as LiveData and one-shot events that the fragment observes.
 * load() wires three repository streams into `items`, and any change from one of them rebuilds the
 * whole list in reloadItems. A backup runs on ioScope: FragmentBackupsViewModelBackupFile builds
 * the text, which is written to a cache file whose name is kept until completeBackup records it. A
 * restore takes two calls in order: loadBackupFile parses and holds the picked file, then
 * restoreFromFile clears and rewrites the tables. The parsed file stays held between those calls
 * until cancelRestore or a failed parse drops it.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import app.device.DeviceHelper
import app.event.Event
import app.filehelper.HelperFile
import app.model2.BackupReminder
import app.model2.ListOfBackupReminderOptions
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import results.Result2
import za.co.brivevo.libraryfilehelper.LibraryFileHelper
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.brivevo.librarygeneralhelperforlibraries.pickers.LibraryGeneralHelperLibsPickerItem
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryBackupItems
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryBackupLastDone
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryBackupReminder
import za.co.elrebex.triplogbookandroid.models.BackupItem
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.BackupItemType

/**
 * The Backups screen: the last backup, the backup and restore buttons, the reminder interval and
 * the data summary. A backup is a .trlbk file shared through the file provider; a restore reads
 * such a file and, once the user confirms, replaces the user's data with it.
 */
class FragmentBackupsViewModel(private val app: Application) : BoilerplateViewModelWithRecyclerView(app) {

    enum class BackupRestoreAction { Backup, Restore }

    /**
     * Built on first use, so no repository is made until load() or an action needs it.
     */
    private val repositoryItems by lazy { RepositoryBackupItems(db, app.applicationContext) }
    private val repositoryLastDone by lazy { RepositoryBackupLastDone(db, app.applicationContext) }
    private val repositoryReminder by lazy { RepositoryBackupReminder(db, app.applicationContext) }

    /**
     * Public as well as its read-only view saveFile, so code outside this class can post to it;
     * the same holds for restoreCompleteLive.
     */
    val fileLive = MutableLiveData<Event<HelperFile>>()
    val saveFile: LiveData<Event<HelperFile>> = fileLive

    val restoreCompleteLive = MutableLiveData<Event<Boolean>>()
    val restoreDone: LiveData<Event<Boolean>> = restoreCompleteLive

    private val restoreErrorLive = MutableLiveData<Event<String>>()
    val restoreError: LiveData<Event<String>> = restoreErrorLive

    private val restoreFileDateLive = MutableLiveData<Event<String>>()
    val restoreFileDate: LiveData<Event<String>> = restoreFileDateLive

    private val backupPromptLive = MutableLiveData<Event<Boolean>>()
    val backupPrompt: LiveData<Event<Boolean>> = backupPromptLive

    private val retryPickerLive = MutableLiveData<Event<Boolean>>()
    val retryPicker: LiveData<Event<Boolean>> = retryPickerLive

    private val reminderOptionsLive = MutableLiveData<Event<ListOfBackupReminderOptions>>()
    val reminderOptions: LiveData<Event<ListOfBackupReminderOptions>> = reminderOptionsLive

    private val appDetailsRequestLive = MutableLiveData<Event<Boolean>>()
    val appDetailsRequest: LiveData<Event<Boolean>> = appDetailsRequestLive

    /**
     * The list the screen shows; it is fed only through the sources that load() adds.
     */
    val items = MediatorLiveData<List<BackupItem>>()
    private val lastDoneItem = MediatorLiveData<BackupItem>()
    private val summaryItems = MediatorLiveData<List<BackupItem>>()
    /**
     * Cached from the reminder stream so reloadItems can read it synchronously; it is null until
     * the first emission, and the row then shows "Never".
     */
    private var reminder: BackupReminder? = null

    /** The file picked for a restore, kept until the restore is cancelled. */
    private var backupFile: JsonObject? = null
    /**
     * Set once the cache file is written and cleared by completeBackup; while it is null,
     * completeBackup records nothing.
     */
    private var createdFileName: String? = null
    private var loaded = false

    // Each time the screen's view is made, as the drawer shows it again
    override fun onViewReady() = showLoading("Backups")

    /** Its sources are added once: the screen's view is made again each time its drawer item shows. */
    fun load() {
        // MediatorLiveData.addSource throws when the same source is added again with a different
        // observer, so a second call must return here.
        if (loaded) return
        loaded = true
        // lastDoneItem and summaryItems sit between the repositories and items, so items reacts to
        // them as its own sources.
        lastDoneItem.addSource(repositoryLastDone.backupLastDone, BackupLastDoneLambda(this, lastDoneItem))
        summaryItems.addSource(repositoryItems.listOfBackupItems, ItemsLambda(this, summaryItems))
        // Any of the three sources rebuilds the full list rather than patching one row.
        items.addSource(lastDoneItem) { reloadItems() }
        items.addSource(summaryItems) { reloadItems() }
        items.addSource(repositoryReminder.backupReminder) {
            reminder = it
            reloadItems()
        }
    }

    fun reloadItems() {
        // The order is fixed: the last backup (when known), the buttons, the reminder, then the
        // summary rows. Before anything has loaded, the list holds just the buttons and "Remind me
        // to back up: Never".
        val list = ArrayList<BackupItem>()
        lastDoneItem.value?.let { list.add(it) }
        list.add(BackupItem("Buttons", BackupItemType.Buttons, "Backup and Restore", null, R.drawable.ic_alert_backup, "BACKUP", "RESTORE", R.drawable.ic_alert_restore))
        list.add(
            BackupItem(
                "Reminder", BackupItemType.HeaderAndTextChangeButton, "Backup Reminder",
                "Remind me to back up: ${reminder?.backupReminderIntervalEnglish ?: "Never"}",
                R.drawable.ic_alert_backup_reminder, "CHANGE", null, null
            )
        )
        summaryItems.value?.let { list.addAll(it) }
        // The built list reaches items through ListOfBackupItemsLambda.
        ListOfBackupItemsLambda(items)(list)
    }

    fun getBackupItemTitle() = "Last Backup"

    fun getDefaultBackupInfo() = "No backup has been created on this device yet."

    fun onButtonClicked(label: String?) {
        // The labels must match the button texts set in reloadItems; any other label, or null,
        // does nothing.
        when (label) {
            "BACKUP" -> backupPromptLive.postValue(Event(true))
            "RESTORE" -> retryPickerLive.postValue(Event(true))
        }
    }

    fun onBackupItemButtonClicked(item: BackupItem?) {
        // Only the Reminder row's button is handled here; a null item or any other row is ignored.
        if (item?.itemIdentifier == "Reminder") {
            val options = arrayListOf(
                LibraryGeneralHelperLibsPickerItem("N", "N", "Never"),
                LibraryGeneralHelperLibsPickerItem("W", "W", "Weekly"),
                LibraryGeneralHelperLibsPickerItem("M", "M", "Monthly"),
                LibraryGeneralHelperLibsPickerItem("TM", "TM", "Every Three Months")
            )
            // Preselects the current interval, or "N" (the Never option's code) while no reminder
            // has loaded.
            reminderOptionsLive.postValue(Event(ListOfBackupReminderOptions(options, reminder?.backupReminderInterval ?: "N")))
        }
    }

    fun applyReminder(interval: String, nowUtc: Long) {
        // The caller supplies the current time; the scheduling runs on ioScope through the
        // repository.
        repositoryReminder.scheduleBackupReminder(nowUtc, interval, ioScope)
    }

    fun createBackup(userId: String) {
        // The progress is shown on the calling thread, before the background work starts.
        showGeneralProgress("Creating Backup...\nDo not close the application, please be patient.")
        ioScope.launch {
            try {
                val now = DeviceHelper.utcNowMillis()
                // The name carries the local date and time of the same instant that is stamped
                // inside the file.
                val fileName = "TripLogBackup-" + DeviceHelper.formatMillisLocal(now, EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTimeInStringEnglishUnderscores)
                val text = FragmentBackupsViewModelBackupFile.create(db, userId, now)
                val file = LibraryFileHelper.writeTextToCacheFile(app.applicationContext, app.packageName, fileName, text, "trlbk", false)
                // Kept so completeBackup can record which file became the last backup.
                createdFileName = file.file.name
                CreateBackupSuccessScope(this@FragmentBackupsViewModel, file).invokeWithScope(this)
            } catch (e: Exception) {
                // Any failure in building or writing the file ends here, and createdFileName stays
                // as it was.
                CreateBackupFailureScope(this@FragmentBackupsViewModel, e, "FrBVM:cb").invokeWithScope(this)
            }
        }
    }

    /** The file was handed on: it becomes the last backup and the reminder starts again from now. */
    fun completeBackup() {
        createdFileName?.let {
            repositoryLastDone.updateBackupLastDone(DeviceHelper.utcNowMillis(), it)
            repositoryReminder.cancelBackupReminder()
        }
        // Cleared after use, so a repeated call does not record the same backup twice.
        createdFileName = null
    }

    fun loadBackupFile(text: String) {
        // read throws on text that is not JSON or not a backup, and createdUtc throws when the
        // stamp is missing; either way the catch drops the file.
        try {
            val backup = FragmentBackupsViewModelBackupFile.read(text)
            backupFile = backup
            val created = FragmentBackupsViewModelBackupFile.createdUtc(backup)
            // Posts the backup's creation time in local form, so the screen can show when the
            // picked backup was made.
            restoreFileDateLive.postValue(Event(DeviceHelper.formatMillisLocal(created, EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTime)))
        } catch (e: Exception) {
            // With no file held, hasBackupFile is false and restoreFromFile returns at once.
            backupFile = null
            showInvalidFileError("This file is not a valid backup file: ${e.localizedMessage ?: e}")
        }
    }

    fun showInvalidFileError(message: String) = postErrorMessage(message)

    fun postErrorMessage(message: String) {
        restoreErrorLive.postValue(Event(message))
    }

    fun hasBackupFile() = backupFile != null

    fun cancelRestore() {
        backupFile = null
    }

    /** Replaces the user's data with the picked file's, after the user confirmed. */
    fun restoreFromFile(userId: String) {
        // With no file picked, nothing is shown and nothing is started.
        val backup = backupFile ?: return
        showGeneralProgress("Restoring Data...\nDo not close the application, please be patient.")
        ioScope.launch {
            try {
                // Cleared and written in one transaction: no screen reads the tables empty, and a failed write keeps the data
                val cleared = db.withTransaction {
                    // The tables are restored only after clear returns Success; each percentage is
                    // passed to RestoreProgressScope on the launching coroutine's scope.
                    FragmentBackupsViewModelBackupFile.clear(db).also { cleared ->
                        if (cleared is Result2.Success) FragmentBackupsViewModelBackupFile.restore(db, backup) { RestoreProgressScope(this@FragmentBackupsViewModel, it).invokeWithScope(this@launch) }
                    }
                }
                // A Failure from clear arrives here as a value, while an exception thrown by
                // restore leaves the transaction and is caught below.
                when (cleared) {
                    is Result2.Success -> {
                        // The log records the user and the backup's creation time in raw
                        // milliseconds.
                        logRecord("Backups", "Restore", "Data restored by $userId from a backup of ${FragmentBackupsViewModelBackupFile.createdUtc(backup)}", true, false)
                        RestoreSuccessScope(this@FragmentBackupsViewModel).invokeWithScope(this)
                    }
                    is Result2.Failure -> RestoreClearFailedResultScope(this@FragmentBackupsViewModel, cleared).invokeWithScope(this)
                    else -> RestoreClearFailedOtherScope(this@FragmentBackupsViewModel, cleared).invokeWithScope(this)
                }
            } catch (e: Exception) {
                RestoreSaveFailedScope(this@FragmentBackupsViewModel, e).invokeWithScope(this)
            }
        }
    }
}
