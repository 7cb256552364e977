/*
 * Backs the trip log and the trip actions. RepositoryDraraRex turns a trip filter into one
 * parameterised SQL query through filteredQuery, and fuelOrRepairsCondition adds the fuel and
 * repairs clause. It runs that query three ways: as a count, as a full list, or as a paged list,
 * with the lists sorted newest first. Rows come back as LocalDraraRex and become DraraRex through
 * toDraraRex, which wraps DraraRexFilteredLogMapper; TripLogsFilteredCollector applies it to each
 * row. Notification actions launch on the repository's own scope, while the *Async readers run on
 * the scope the caller passes in.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.sqlite.db.SimpleSQLiteQuery
import app.logging.BaseDatabaseLogger
import app.model2.TripLogsFilteredWithDistanceMetric
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.getVehiclePreviousTripODOClosingAndTripDateAsync
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.TripLogsFiltered

/**
 * The trip repository: reads, confirms, updates and deletes logged trips, and lists a vehicle's
 * trips through the trip log filter. Its helpers live in the files beside it.
 */
class RepositoryDraraRex(database: ProjectDatabase, context: Context) : BaseDatabaseLogger(database, context) {

    /**
     * The tag set here labels every logEntry and logDbError this repository writes, including the
     * deletion entry in deleteTrip.
     */
    init {
        tag = RepositoryDraraRex::class.java.simpleName
    }

    /**
     * Exposes the base logger's db to helpers in this package. getDatabase gives the same instance
     * to callers outside it.
     */
    internal val database: ProjectDatabase
        get() = db

    fun getDatabase() = db

    /** The distance unit the trips are shown in, from the settings. */
    val distanceUnit: String
        get() = RepositorySettings(db, context).getDistanceMeasuringMetric()

    /**
     * A new RepositorySettings is built on every read, so the value always reflects the current
     * setting rather than one cached at construction.
     */
    val fuelUnit: String
        get() = RepositorySettings(db, context).getFuelUnit()

    /**
     * loadTripAsync gets the async block's own scope, so its work is a child of this Deferred and
     * is cancelled with it.
     */
    fun getTripAsync(scope: CoroutineScope, tripId: String): Deferred<LocalDraraRex?> =
        scope.async { loadTripAsync(this, tripId) }

    /**
     * tripId is passed through as given and may be null. The lookup itself is done by the
     * entity-level function using this repository's db.
     */
    suspend fun getVehiclePreviousTripODOClosingAndTripDate(vehicleId: String, beforeUtc: Long, tripId: String?) =
        getVehiclePreviousTripODOClosingAndTripDateAsync(vehicleId, beforeUtc, tripId, db)

    /** Saves the trip; merging with the prior or subsequent trip also refreshes those trips. */
    fun updateTrip(trip: DraraRex, mergePriorTrip: Boolean, mergeSubsequentTrip: Boolean) =
        RepositoryDraraRexHelperTrip(db, context).updateTrip(trip, false, mergePriorTrip || mergeSubsequentTrip)

    /** Deletes the trip and aligns its vehicle's odometer with the latest trip left. */
    suspend fun deleteTrip(trip: DraraRex, username: String, name: String, utcNowMillis: Long, saveWithoutUpdateFlagSet: Boolean) {
        // The row is removed before the odometer step, so the vehicle's current odometer is
        // recomputed from the trips that remain. Swapping the two lines would let the deleted
        // trip's closing odometer still count.
        db.draraRexDao().deleteByTripId(trip.tripId)
        LocalDraraRex.updateLocalVehicleCurrentOdoToLatestTripClosingOdoIfNecessary(trip.tripVehicleId, db, scope)
        logEntry("Trips", tag, "Trip ${trip.tripId} deleted by $name ($username)", true, false)
    }

    /** The Confirm action of a trip's notification. */
    fun notificationConfirmTrip(tripId: String) {
        // Runs on the repository's scope, not a caller's, so the action outlives the notification.
        // The database confirm runs as an async child, and its Deferred is handed to the
        // notificationConfirmTrip overload that takes it.
        scope.launch { notificationConfirmTrip(async { confirmTripInDb(tripId, this) }) }
    }

    /** The Delete action of a trip's notification. */
    fun notificationDeleteTrip(tripId: String) {
        // Same pattern as the confirm action: deleteTripInDb runs as an async child, and its
        // Deferred goes to the overload of notificationDeleteTrip.
        scope.launch { notificationDeleteTrip(async { deleteTripInDb(tripId, this) }) }
    }

    fun countVehicleTripsAsync(scope: CoroutineScope, filtered: TripLogsFiltered): Deferred<Int?> = scope.async {
        // Uses the same filteredQuery as the lists, with COUNT(*) as the select, so the count
        // matches the rows the list would show. Note that it reads the date bounds from
        // filterDateFrom and filterDateTo.
        db.draraRexDao().countByQuery(
            filteredQuery("COUNT(*)", filtered.selectedVehicleId, filtered.filterDateFrom, filtered.filterDateTo, filtered.filteredFromToPlaceId,
                filtered.filteredTripTypeId, filtered.filteredConfirmed, filtered.filteredSearchText, filtered.filteredFuelOrRepairsAndMaintenance)
        )
    }

    /** The vehicle's trips that pass the filter, newest first, in the filter's units. */
    fun observeLocalTripsForVehicleFilteredFlow(filter: TripLogsFilteredWithDistanceMetric): Flow<DraraRex> {
        val query = filteredQuery("*", filter.selectedVehicleId, filter.filteredFromDate, filter.filteredToDate, filter.filteredFromToPlaceId,
            filter.filteredTripTypeId, filter.filteredConfirmed, filter.filteredSearchText, filter.filteredFuelOrRepairsAndMaintenance)
        // The flow is cold: findLogsByQuery runs each time the flow is collected, and each row is
        // cast to LocalDraraRex before TripLogsFilteredMapFlow maps it.
        return TripLogsFilteredMapFlow(flow { for (trip in db.draraRexDao().findLogsByQuery(query)) emit(trip as LocalDraraRex) }, this, filter)
    }

    /** The same trips a page at a time, as the trip log lists them. */
    @Suppress("UNCHECKED_CAST")
    fun observeLocalTripsForVehicleFilteredPagedFlow(filter: TripLogsFilteredWithDistanceMetric): Flow<PagingData<DraraRex>> {
        val query = filteredQuery("*", filter.selectedVehicleId, filter.filteredFromDate, filter.filteredToDate, filter.filteredFromToPlaceId,
            filter.filteredTripTypeId, filter.filteredConfirmed, filter.filteredSearchText, filter.filteredFuelOrRepairsAndMaintenance)
        // Twenty rows per page. Pager calls the factory for each new PagingSource, reusing the
        // same query object each time.
        val pages = Pager(PagingConfig(pageSize = 20)) { db.draraRexDao().getPagedLogs(query) as PagingSource<Int, LocalDraraRex> }.flow
        // Each PagingData from the pager goes to LocalTripsFilteredFlowCollector, together with
        // this flow's own collector and the filter.
        return flow { pages.collect(LocalTripsFilteredFlowCollector(this, this@RepositoryDraraRex, filter)) }
    }

    /**
     * Only filters that are non-null take part, and each adds its clause and its bound values in
     * the same order, so the ? placeholders line up with args.
     */
    private fun filteredQuery(
        select: String, vehicleId: String?, fromUtc: Long?, toUtc: Long?, placeId: String?, tripTypeId: Int?,
        confirmed: Boolean?, searchText: String?, fuelOrRepairs: String?
    ): SimpleSQLiteQuery {
        val where = ArrayList<String>()
        val args = ArrayList<Any>()
        // Example: vehicleId "v1" and confirmed true, all else null, gives "SELECT * FROM
        // LocalDraraRex WHERE tripVehicleId = ? AND tripConfirmed = ? ORDER BY tripDateTimeUTCLong
        // DESC" with args ["v1", 1].
        vehicleId?.let { where.add("tripVehicleId = ?"); args.add(it) }
        // Both date bounds are inclusive.
        fromUtc?.let { where.add("tripDateTimeUTCLong >= ?"); args.add(it) }
        toUtc?.let { where.add("tripDateTimeUTCLong <= ?"); args.add(it) }
        // The place id is bound twice because the clause has two placeholders, matching either the
        // from or the to place.
        placeId?.let { where.add("(tripTravelFromPlaceId = ? OR tripTravelToPlaceId = ?)"); args.add(it); args.add(it) }
        tripTypeId?.let { where.add("tripTypeId = ?"); args.add(it) }
        // SQLite has no boolean type, so the flag is bound as 1 or 0.
        confirmed?.let { where.add("tripConfirmed = ?"); args.add(if (it) 1 else 0) }
        // Blank or whitespace-only text adds nothing. Otherwise the text is wrapped in % for a
        // substring LIKE, once for each of the three description columns.
        searchText?.takeIf { it.isNotBlank() }?.let { text ->
            where.add("(tripReasonOwnDescription LIKE ? OR tripTravelFromDescriptionManual LIKE ? OR tripTravelToDescriptionManual LIKE ?)")
            repeat(3) { args.add("%$text%") }
        }
        fuelOrRepairsCondition(fuelOrRepairs)?.let { where.add(it) }
        // With no filters the query has no WHERE clause and returns every trip.
        val whereClause = if (where.isEmpty()) "" else " WHERE " + where.joinToString(" AND ")
        return SimpleSQLiteQuery("SELECT $select FROM LocalDraraRex$whereClause ORDER BY tripDateTimeUTCLong DESC", args.toTypedArray())
    }
}

/** The condition of a fuel / repairs and maintenance filter option; none for "All". */
internal fun fuelOrRepairsCondition(option: String?): String? {
    // IFNULL makes a missing amount count as zero, so a trip with a null fuel amount counts as one
    // without fuel.
    val fuel = "IFNULL(tripFuelAmount, 0) > 0"
    val repairs = "IFNULL(tripRepairMaintenanceAmount, 0) > 0"
    // Any option not listed, including null and "All", gives null, and filteredQuery then adds no
    // condition.
    return when (option) {
        "Fuel Only" -> "($fuel AND NOT $repairs)"
        "Fuel OR Repairs & Maintenance" -> "($fuel OR $repairs)"
        "Fuel AND Repairs & Maintenance" -> "($fuel AND $repairs)"
        "Repairs & Maintenance Only" -> "($repairs AND NOT $fuel)"
        "No Fuel and No Repairs & Maintenance" -> "(NOT $fuel AND NOT $repairs)"
        else -> null
    }
}

/** Maps each trip row of the filtered list to the trip shown in the log. */
internal class TripLogsFilteredCollector(
    private val collector: FlowCollector<DraraRex>,
    private val repository: RepositoryDraraRex,
    private val filter: TripLogsFilteredWithDistanceMetric
) : FlowCollector<LocalDraraRex> {
    /**
     * Each row is mapped, which may suspend, before it is passed downstream, so the downstream
     * collector only ever sees DraraRex.
     */
    override suspend fun emit(value: LocalDraraRex) = collector.emit(value.toDraraRex(repository, filter))
}

/**
 * Builds a new mapper for each row and invokes it on this row.
 */
internal suspend fun LocalDraraRex.toDraraRex(repository: RepositoryDraraRex, filter: TripLogsFilteredWithDistanceMetric) =
    DraraRexFilteredLogMapper(repository, filter)(this)

/**
 * The same scope is given both to the async wrapper and to the repository call inside it.
 */
internal fun checkRouteAttributesWithFromToPlace(repository: RepositoryDraraRex, placeAId: String, placeBId: String, scope: CoroutineScope) =
    scope.async { repository.doWeHaveLocalRouteAttributesWithFromToPlaceAsync(placeAId, placeBId, scope) }
