package logging

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.device.DeviceHelper
import app.model2.LocalLogItem
import app.logging.GeneralLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import results.Result2
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalLog

/**
 * The general (local) log: what the loggers wrote, read by component for the local log screen,
 * as text for the support email and the log upload, and cleared on request.
 */
class RepositoryGeneralLog(private val database: ProjectDatabase, context: Context) : GeneralLogger(database, context) {

    /** The components that wrote to the log. */
    @Suppress("UNCHECKED_CAST")
    fun allComponents(): LiveData<Result2<List<String>>> =
        (database.localLogDao().observeLatest() as LiveData<List<String>?>).map { Result2.Success(it.orEmpty()) }

    /** The entries of one component, newest first; every entry for null or "All". */
    @Suppress("UNCHECKED_CAST")
    fun logsForComponent(component: String?): LiveData<Result2<List<LocalLog>>> {
        val dao = database.localLogDao()
        val source = if (component == null || component == "All") dao.observeAll() else dao.observeByKey(component)
        return (source as LiveData<List<LocalLog>?>).map { Result2.Success(it.orEmpty()) }
    }

    /** An entry as the local log screen's row shows it. */
    fun toUiItem(log: LocalLog) = LocalLogItem(log.logId, log.logDateTimeUTCLong, log.logComponent, log.logHeading, log.logInfo)

    /** The whole log as text, one entry a line, newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun logText(): String = withContext(Dispatchers.IO) {
        (database.localLogDao().getAll() as List<LocalLog>).joinToString("\n") {
            "${DeviceHelper.formatMillisLocal(it.logDateTimeUTCLong, EnumLibraryGeneralHelperLibsDateStringFormatRequired.LongMonthLongYearWithTimeToSeconds)} ${it.logComponent} ${it.logHeading}: ${it.logInfo}"
        }
    }

    fun clearLogs() {
        scope.launch { database.localLogDao().deleteAll() }
    }
}
