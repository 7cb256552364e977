/*
 * Publishes a live summary of how many records the database holds, as a list of BackupItem rows
 * for display. Five DAO live counts are merged through a MediatorLiveData. Each emission stores
 * its count in a captured local and rebuilds the entire list, so every row carries the latest
 * value of its count, or 0 until that count first arrives. A separate coroutine helper clears the
 * default-for-logging flag when no vehicle can be found for it.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.launch
import app.logging.BaseDatabaseLogger
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.BackupItem
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

class RepositoryBackupItems(private val database: ProjectDatabase, private val context: Context) : BaseDatabaseLogger(database, context) {

    init { tag = RepositoryBackupItems::class.java.simpleName }
    /**
     * The MediatorLiveData behind this only observes its sources while it has active observers, so
     * the counts are only queried while something watches the list.
     */
    val listOfBackupItems: LiveData<List<BackupItem>>

    init {

        val backupItems = MediatorLiveData<List<BackupItem>>()

        // These locals are captured by every source lambda below and hold the last value each
        // source delivered.
        var countVehicles = 0
        var countPace = 0
        var countRefuelAdditional = 0
        var countTimeRecord = 0
        var countTransactions = 0

        // Rebuild the whole summary whenever any of the counts changes
        backupItems.addSource(tripCount) { count ->
            countPace = count
            // The value here comes from placeDao and fills the Pace row.
            buildBackupItems(countVehicles, countPace, countRefuelAdditional, countTimeRecord, countTransactions, backupItems)
        }

        backupItems.addSource(timeCount) { count ->
            countTimeRecord = count
            buildBackupItems(countVehicles, countPace, countRefuelAdditional, countTimeRecord, countTransactions, backupItems)
        }

        backupItems.addSource(refuelCount) { count ->
            countRefuelAdditional = count
            buildBackupItems(countVehicles, countPace, countRefuelAdditional, countTimeRecord, countTransactions, backupItems)
        }

        backupItems.addSource(transactionCount) { count ->
            countTransactions = count
            buildBackupItems(countVehicles, countPace, countRefuelAdditional, countTimeRecord, countTransactions, backupItems)
        }

        backupItems.addSource(vehicleCount) { count ->
            countVehicles = count
            buildBackupItems(countVehicles, countPace, countRefuelAdditional, countTimeRecord, countTransactions, backupItems)
        }

        listOfBackupItems = backupItems
    }

    /**
     * Builds a new list on each call instead of editing the previous one, so observers always
     * receive a fresh instance: one header followed by five DataSummary rows in fixed order,
     * Vehicles, Pace, Refuel Additional, Time Record, Transactions. Example: if only the vehicle
     * count has emitted, with 3, the rows read 3, 0, 0, 0, 0.
     */
    private fun buildBackupItems(countVehicles: Int, countPace: Int, countRefuelAdditional: Int, countTimeRecord: Int, countTransactions: Int, backupItems: MediatorLiveData<List<BackupItem>>) {

        val items = ArrayList<BackupItem>()

        items.add(
            BackupItem(
                "DataSummary",
                ProjectConstants.BackupItemType.HeaderAndText,
                "Data",
                "Your app data summary:"
            )
        )
        items.add(
            BackupItem(
                "V",
                ProjectConstants.BackupItemType.DataSummary,
                context.applicationContext.getString(R.string.title_vehicles),
                countVehicles.toString(),
                R.drawable.ic_directions_car_white_24dp
            )
        )
        items.add(
            BackupItem(
                "P",
                ProjectConstants.BackupItemType.DataSummary,
                context.applicationContext.getString(R.string.title_pace),
                countPace.toString(),
                R.drawable.ic_paceicon
            )
        )
        items.add(
            BackupItem(
                "RA",
                ProjectConstants.BackupItemType.DataSummary,
                context.applicationContext.getString(R.string.title_refuel_additional),
                countRefuelAdditional.toString(),
                R.drawable.ic_local_gas_station_white_24dp
            )
        )
        items.add(
            BackupItem(
                "TR",
                ProjectConstants.BackupItemType.DataSummary,
                context.applicationContext.getString(R.string.title_timerecord),
                countTimeRecord.toString(),
                R.drawable.ic_timerecordicon
            )
        )
        items.add(
            BackupItem(
                "T",
                ProjectConstants.BackupItemType.DataSummary,
                context.applicationContext.getString(R.string.title_transactions),
                countTransactions.toString(),
                R.drawable.ic_attach_money_white_24dp
            )
        )

        // Setting value directly needs the main thread; MediatorLiveData source callbacks run
        // there.
        backupItems.value = items
    }

    private fun getVehicleCount(
        database: ProjectDatabase,
    ): LiveData<Int> {

        return database.vehicleDao().liveCount()
    }

    private fun getTripCount(
        database: ProjectDatabase,
    ): LiveData<Int> {

        return database.placeDao().liveCount()
    }

    private fun getRefuelCount(
        database: ProjectDatabase,
    ): LiveData<Int> {

        return database.routeAttributesDao().liveCount()
    }

    private fun getTimeRecordCount(
        database: ProjectDatabase,
    ): LiveData<Int> {

        return database.tripReasonDao().liveCount()
    }

    private fun getTransactionCount(
        database: ProjectDatabase,
    ): LiveData<Int> {

        return database.tripDao().liveCount()
    }


    /**
     * These getters have no backing field, so each read asks the DAO for a new LiveData. Because
     * they only use the constructor's database, the init block above can read them even though
     * they are declared later.
     */
    private val vehicleCount: LiveData<Int>
        get() = getVehicleCount(database)

    private val tripCount: LiveData<Int>
        get() = getTripCount(database)

    private val refuelCount: LiveData<Int>
        get() = getRefuelCount(database)

    private val timeCount: LiveData<Int>
        get() = getTimeRecordCount(database)

    private val transactionCount: LiveData<Int>
        get() = getTransactionCount(database)

    /**
     * Launches in the scope inherited from BaseDatabaseLogger and returns at once, with no result
     * or completion signal for the caller.
     */
    fun updateDefaultForLoggingIfNecessary() {

        scope.launch {
            try {

                // The second lookup is only started after the first has been awaited.
                val isAnyDefaultForLogging = LocalVehicle.isAnyDefaultForLoggingAsync(database, this).await()
                val defaultForLoggingVehicle = LocalVehicle.getDefaultForLoggingAsync(database, this).await()

                // A default is flagged but no vehicle can be found for it, so clear the flag
                if (isAnyDefaultForLogging && defaultForLoggingVehicle == null) {
                    // join suspends until the unset job completes.
                    LocalVehicle.unsetDefaultForLoggingAsync(database, this).join()
                }

            }
            catch (exception: Exception) {
                // Exceptions from the lookups or the unset are logged under the repository tag
                // plus the method name, and nothing is retried.
                logDbError("$tag-updateDefaultForLoggingIfNecessary", exception)
            }
        }
    }
}
