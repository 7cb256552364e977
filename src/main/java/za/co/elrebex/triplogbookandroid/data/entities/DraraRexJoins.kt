package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.device.DeviceHelper
import app.model2.DraraRexGapsWithTotalMileageByType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/*
 * The trip (LocalDraraRex) members the repositories and start-up tasks call, joined to the
 * queries and steps of this package.
 */

/**
 * The trip types (Business, Private) and place types every trip and place refers to. Nothing
 * else fills these tables, so they are written whenever the database opens, and again by the
 * start-up tasks; rows already there are kept.
 */
object DraraRexLookups : RoomDatabase.Callback() {
    private val placeTypes = listOf("Park", "Home", "Office", "Client", "Shop", "Service or Parts", "Gym", "Fuel", "School")

    override fun onOpen(db: SupportSQLiteDatabase) = insertMissing(db)

    fun insertMissing(db: SupportSQLiteDatabase) {
        for (tripType in listOf(ProjectConstants.tripTypeBusiness, ProjectConstants.tripTypePrivate))
            db.execSQL("INSERT OR IGNORE INTO LocalTripType (tripTypeId, tripTypeDescription) VALUES (?, ?)",
                arrayOf<Any>(tripType.tripTypeId, tripType.tripTypeDescription))
        placeTypes.forEachIndexed { index, description ->
            db.execSQL("INSERT OR IGNORE INTO LocalPlaceType (placeTypeId, placeTypeDescription) VALUES (?, ?)",
                arrayOf<Any>(index + 1, description))
        }
    }
}

/** The start-up task's step that makes sure the trip log's lookup rows are there. */
fun LocalDraraRex.Companion.insertDraraRexAsync(userId: String, userName: String?, atUtc: Long, db: ProjectDatabase, scope: CoroutineScope): Job =
    scope.launch(Dispatchers.IO) { DraraRexLookups.insertMissing(db.openHelper.writableDatabase) }

/** The trips between these two places (either way) are marked changed, so lists show their new reason. */
fun LocalDraraRex.Companion.updateReasonForRoute(fromPlaceId: String, toPlaceId: String, db: ProjectDatabase, scope: CoroutineScope): Deferred<Unit> =
    scope.async(Dispatchers.IO) {
        val now = DeviceHelper.utcNowMillis()
        db.localDraraRexDao().getAll().filterIsInstance<LocalDraraRex>()
            .filter { (it.tripTravelFromPlaceId == fromPlaceId && it.tripTravelToPlaceId == toPlaceId) ||
                    (it.tripTravelFromPlaceId == toPlaceId && it.tripTravelToPlaceId == fromPlaceId) }
            .forEach { db.localDraraRexDao().updateTripRelatedTableModifiedDate(now, it.tripId) }
    }

/** Closes a gap from the earlier trip's side: its closing reading becomes the given reading. */
fun LocalDraraRex.Companion.insertTripAsync(
    localId: String, newOpeningOdo: Double, newId: String, vehicleId: String, tripTypeId: String, db: ProjectDatabase, coroutineScope: CoroutineScope
): Job = coroutineScope.launch(Dispatchers.IO) { db.localDraraRexDao().updateClosingOdometer(localId, newOpeningOdo) }

/** Closes a gap from the later trip's side: its opening reading becomes the given reading. */
fun LocalDraraRex.Companion.updateTripAsync(
    localId: String, newOpeningOdo: Double, vehicleId: String, tripTypeId: String, db: ProjectDatabase, coroutineScope: CoroutineScope
): Job = coroutineScope.launch(Dispatchers.IO) { db.localDraraRexDao().updateOpeningOdometer(localId, newOpeningOdo) }

fun LocalDraraRex.Companion.getTrips(
    vehicleId: String, startDate: Long, endDate: Long, whichDate: ReportItem, whichTripType: TripType, wantDetailLogs: Boolean,
    database: ProjectDatabase, scope: CoroutineScope
): Deferred<List<DraraRex>?> = getTripsForVehicleForExportAsync(vehicleId, startDate, endDate, whichDate, whichTripType, false, database, scope)

fun LocalDraraRex.Companion.getPlacesInTrips(
    vehicleId: String, startDate: Long, endDate: Long, whichDate: ReportItem, whichTripType: TripType, wantDetailLogs: Boolean,
    database: ProjectDatabase, scope: CoroutineScope
): Deferred<MutableList<LocalPlace>?> = scope.async(Dispatchers.IO) {
    getLocalTripPlacesForVehicleForExportAsync(scope, database, vehicleId, startDate, endDate, whichDate, whichTripType, false).toMutableList()
}

/** A vehicle's trips with a fuel purchase in the range, oldest first. */
fun LocalDraraRex.Companion.getFuelLogs(vehicleId: String, startDate: Long, endDate: Long, database: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalDraraRex>?> =
    scope.async(Dispatchers.IO) { database.tripDao().getFuelLogsForVehicle(vehicleId, startDate, endDate) }

/** The closing reading and date of the vehicle's last fuel stop before the range. */
fun LocalDraraRex.Companion.getPriorFuelStop(vehicleId: String, firstDate: Long, database: ProjectDatabase, scope: CoroutineScope): Deferred<Pair<Double?, Long?>> =
    scope.async(Dispatchers.IO) { getLocalTripClosingOdometerForPreviousFuelStopAsync(database, vehicleId, firstDate) }

/** A vehicle's trips with repair or maintenance costs in the range, or in its whole history. */
fun LocalDraraRex.Companion.getMaintenanceLogs(
    vehicleId: String, startDate: Long, endDate: Long, wantDetailLogs: Boolean, allHistory: Boolean, database: ProjectDatabase, scope: CoroutineScope
): Deferred<List<LocalDraraRex>?> = scope.async(Dispatchers.IO) {
    if (allHistory) database.localDraraRexDao().findLogsBetween(vehicleId, 0L, Long.MAX_VALUE)
    else database.localDraraRexDao().findLogsBetween(vehicleId, startDate, endDate)
}

fun LocalDraraRex.Companion.getOdometerOverlaps(
    vehicleId: String, earliestDate: Long, latestDate: Long, whichDate: ReportItem, whichTripType: TripType, database: ProjectDatabase, scope: CoroutineScope
) = getOdometerOverlapsForVehicleForExportAsync(vehicleId, earliestDate, latestDate, whichDate, whichTripType, database, scope)

/** The vehicle's gaps with its distance by trip type and from the first opening to the last closing. */
fun LocalDraraRex.Companion.getOdometerGaps(
    vehicleId: String, earliestDate: Long, latestDate: Long, whichDate: ReportItem, whichTripType: TripType, database: ProjectDatabase, scope: CoroutineScope
): Deferred<DraraRexGapsWithTotalMileageByType?> = scope.async(Dispatchers.IO) {
    getOdometerGapsForVehicleForExportAsync(vehicleId, earliestDate, latestDate, whichDate, whichTripType, database, scope).await()?.let {
        DraraRexGapsWithTotalMileageByType(ArrayList(it.gaps), ArrayList(it.mileagePerTripType), it.totalMileageFirstOpenLastClose)
    }
}
