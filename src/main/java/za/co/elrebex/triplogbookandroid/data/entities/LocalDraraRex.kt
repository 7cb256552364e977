/*
 * Holds one stored trip row as a data class and, in its companion, the helpers that read and
 * change trip rows in ProjectDatabase. Suspend helpers do three jobs: they stamp
 * tripRelatedTableModifiedUTCLong on trips linked to a place, to a vehicle's neighbouring trip or
 * to one trip id; they rewrite trips that reference a place being removed; and they align a
 * vehicle's current odometer with its latest closing reading. updateTripRelatedData chains route
 * attributes, place data and the trip's own stamp, waiting for each step before starting the next.
 * Query builders put values into SimpleSQLiteQuery objects as bound arguments, and the Deferred or
 * Job wrappers run the matching work on Dispatchers.IO in the scope the caller passes.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import app.device.DeviceHelper
import androidx.sqlite.db.SimpleSQLiteQuery
import app.model2.VehiclePrevTripOdoClosingAndTripDate
import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import results.InsertTripResult
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumTripRouteInsertSource
import za.co.elrebex.triplogbookandroid.data.LocalDataConstants.QueryCalcType
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperDistance

/**
 * One trip row. Times are Long UTC values, odometer readings are Doubles, and the nullable place,
 * reason, fuel and repair fields may be null. tripRelatedTableModifiedUTCLong is the field the
 * companion helpers set to DeviceHelper's current UTC millis whenever something linked to the trip
 * changes.
 */
data class LocalDraraRex(
    val tripId: String,
    var tripDateTimeUTCLong: Long,
    var tripVehicleId: String,
    var tripTypeId: Int,
    var tripTypeDescription: String,
    var tripODOOpening: Double,
    var tripODOClosing: Double,
    var tripTravelFromPlaceId: String?,
    var tripTravelFromDescriptionManual: String?,
    var tripTravelFromPlaceCoordsWithInfoDataString: String?,
    var tripTravelToPlaceId: String?,
    var tripTravelToDescriptionManual: String?,
    var tripTravelToPlaceCoordsWithInfoDataString: String?,
    var tripReasonId: String?,
    var tripReasonOwnDescription: String?,
    var tripFuelAmount: Double?,
    var tripFuelQuantityMilliliters: Double?,
    var tripRepairMaintenanceAmount: Double?,
    var tripLastModifiedUTCLong: Long,
    var tripLastModifiedById: String,
    var tripLastModifiedByName: String,
    var tripUpdatedToCloud: Boolean,
    var tripConfirmed: Boolean,
    var tripRouteFromToDataString: String?,
    var tripConnectedToUserId: String,
    var tripIsLiveTracked: Boolean,
    var tripRouteNumberOfWaypoints: Int,
    var tripStartDateTimeUTCLong: Long?,
    var draraRexType: String,
    var tripRelatedTableModifiedUTCLong: Long
) {

    /**
     * Holds only stateless helpers. Each method receives the database, and a scope where it starts
     * work, so nothing is kept between calls.
     */
    companion object {

        /**
         * Stamps the trips that the dao matches by this place id and place name with the current
         * UTC millis. Which columns are compared is decided by the dao query.
         */
        suspend fun updateLocalTripRelatedTableModifiedDateForPlaces(
            database: ProjectDatabase,
            placeId: String,
            placeName: String
        ) {
            // coroutineScope starts no child coroutines here; it only makes the caller wait until
            // the dao call returns.
            coroutineScope {
                database.draraRexDao().updatePlacesRelatedTableModifiedDate(
                    DeviceHelper.instance.utcNowMillis(),
                    placeId,
                    placeName
                )
            }
        }

        suspend fun updateLocalTripRelatedTableModifiedDateForPriorTrip(
            database: ProjectDatabase,
            vehicleId: String, 
            odometer: Double
        ) {
            coroutineScope {
                // The dao looks up this vehicle's prior trip using the given odometer. When it
                // returns null, for example for a vehicle's first trip, nothing is stamped.
                val prevTrip: LocalDraraRex? = database.draraRexDao().getPriorDraraRex(vehicleId, odometer)
                if (prevTrip != null) {
                    database.draraRexDao().updateTripRelatedTableModifiedDate(DeviceHelper.instance.utcNowMillis(), prevTrip.tripId)
                }
            }
        }

        suspend fun updateLocalTripRelatedTableModifiedDateForSubsequentTrip(
            database: ProjectDatabase,
            vehicleId: String, 
            odometer: Double
        ) {
            coroutineScope {
                // The same lookup in the other direction. When no later trip is found, as for the
                // newest trip, the call changes nothing.
                val nextTrip: LocalDraraRex? = database.draraRexDao().getSubsequentDraraRex(vehicleId, odometer)
                if (nextTrip != null) {
                    database.draraRexDao().updateTripRelatedTableModifiedDate(DeviceHelper.instance.utcNowMillis(), nextTrip.tripId)
                }
            }
        }

        suspend fun updateLocalTripRelatedTableModifiedDateForTripId(
            database: ProjectDatabase,
            tripId: String,
        ) {
            coroutineScope {
                // Stamps one trip by id with the current time, without first reading the row.
                database.draraRexDao().updateTripRelatedTableModifiedDate(DeviceHelper.instance.utcNowMillis(), tripId)
            }
        }

        /**
         * Rewrites the trips that use placeId. Both dao updates receive the same description,
         * built from the place's name, address and position, together with the type, user and time
         * values passed in.
         */
        suspend fun updateLocalTripsUsingPlaceIdToBeDeleted(
            placeName: String,
            placeAddress: String,
            latitude: Double,
            longitude: Double,
            isSystemCreated: Boolean,
            database: ProjectDatabase,
            placeId: String,
            placeTypeId: String,
            connectedToUserId: String,
            lastModifiedUtc: Long
        ) {
            coroutineScope {
                val newDescription = buildPlaceDescription(
                    placeName,
                    placeAddress,
                    latitude,
                    longitude,
                    isSystemCreated
                )
                // Both updates run in one transaction, so a failure in the second also rolls back
                // the first. Without the transaction, trips could be left with a new description
                // but old id references.
                database.runInTransaction {
                    database.draraRexDao().updateTripsPlaceDescription(
                        placeId,
                        newDescription,
                        placeTypeId,
                        connectedToUserId,
                        lastModifiedUtc
                    )
                    database.draraRexDao().updateTripsPlaceIdReferences(
                        placeId,
                        newDescription,
                        placeTypeId,
                        connectedToUserId,
                        lastModifiedUtc
                    )
                }
            }
        }

        /**
         * Reads the latest trip up to now and then the vehicle. It writes the trip's closing
         * odometer onto the vehicle only when all needed values are present and the two readings
         * differ.
         */
        suspend fun updateLocalVehicleCurrentOdoToLatestTripClosingOdoIfNecessary(
            vehicleId: String, database: ProjectDatabase, scope: CoroutineScope,
        ) {
            coroutineScope {
                // Passing the current time and no excluded trip id asks for the vehicle's latest
                // trip up to now.
                val prevTripODOClosingAndTripDateAsync =
                    getVehiclePreviousTripAsync(
                        vehicleId,
                        DeviceHelper.instance.utcNowMillis(),
                        null,
                        database,
                        scope
                    )

                // The lookups are started in the caller's scope, not in this coroutineScope, so
                // cancelling that scope cancels them. Each await finishes before the next query
                // starts.
                val prevTripODOClosingAndTripDate = prevTripODOClosingAndTripDateAsync.await()
                val vehicle = LocalVehicle.getLocalVehicleAsync(database, scope, vehicleId).await()
                // align the vehicle's current odometer with the latest trip closing reading
                if (vehicle != null && prevTripODOClosingAndTripDate.closingODO != null &&
                    prevTripODOClosingAndTripDate.updatedByWhoId != null && prevTripODOClosingAndTripDate.updatedByWhoName != null
                ) {
                    // The comparison is an exact Double comparison. When the readings are already
                    // equal, for example 1520.0 and 1520.0, no write is made, so repeated calls do
                    // no further work.
                    if (vehicle.currentOdometer != prevTripODOClosingAndTripDate.closingODO) {
                        // join keeps this function from returning before the odometer write is
                        // done.
                        LocalVehicle.updateLocalVehicleOdometerAsync(
                            vehicleId,
                            prevTripODOClosingAndTripDate.closingODO,
                            prevTripODOClosingAndTripDate.updatedByWhoId,
                            prevTripODOClosingAndTripDate.updatedByWhoName,
                            database,
                            scope
                        ).join()
                    }
                }
            }
        }

        /**
         * Runs after a trip is saved. It refreshes route attributes when the route changed,
         * refreshes place data when either end is a place, and then stamps the trip itself. Each
         * step is joined before the next one starts.
         */
        suspend fun updateTripRelatedData(
            skipUpdates: Boolean,
            context: Context, distance: Double,
            routeChanged: Boolean,
            placeAId: String?,
            placeBId: String?,
            defaultTripTypeId: Int?,
            defaultTripReasonId: String,
            lastModifiedById: String,
            lastModifiedByName: String,
            lastModifiedUtc: Long,
            database: ProjectDatabase,
            scope: CoroutineScope,
            tripId: String
        ) {
            coroutineScope {

                // When skipUpdates is true nothing runs, not even the trip's own stamp.
                if (skipUpdates)
                {
                    return@coroutineScope
                }

                // Converts the distance to kilometres through DraraRexHelperDistance. The checks
                // below still test the distance value as it was passed in.
                val draraRexHelperDistance =
                    DraraRexHelperDistance(context.applicationContext).distanceInKilometers(
                        distance
                    )
                // Route attributes are updated only when the route changed, both ends are set, the
                // distance is not zero and the two ends differ. A trip from place A back to A is
                // skipped.
                if (routeChanged) {
                    if (placeAId != null && placeBId != null && distance != 0.0) {
                        if (placeAId != placeBId) {
                            LocalRouteAttributes.updateRouteAttributesAsync(
                                placeAId,
                                placeBId,
                                draraRexHelperDistance,
                                defaultTripTypeId,
                                defaultTripReasonId,
                                lastModifiedById,
                                lastModifiedByName,
                                lastModifiedUtc,
                                database,
                                scope
                            ).join()
                        }
                    }
                }

                // update places related data when either place is set
                if (placeAId != null || placeBId != null) {
                    // Runs when at least one end is set. The other id may still be null and is
                    // passed on unchanged.
                    LocalPlace.updatePlacesRelatedDataAsync(
                        placeAId,
                        placeBId,
                        lastModifiedById,
                        lastModifiedByName,
                        lastModifiedUtc,
                        database,
                        scope
                    ).join()
                }

                // update trip modified log
                updateTripModifiedDataAsync(tripId, database, scope).join()
            }
        }
            // The trip queries: values are bound as parameters. A trip type id of 0 or less stands for
        // every type; the fuel and repairs reports keep only trips with that cost.

        fun buildReportTripsQuery(
            selectClause: String = "*",
            vehicleIdQry: String,
            reportStartDateUTCLong: Long,
            reportEndDateUTCLong: Long,
            reportReason: ReportItem,
            tripTypeToReturn: TripType,
            isDescending: Boolean = false,
            includeForeignVehicles: Boolean = false
        ): SupportSQLiteQuery {
            // selectClause is inserted into the SQL text as given, while every value goes in as a
            // ? argument. Each append to sql is paired with an add to args, so the placeholders
            // and the values stay in the same order.
            val sql = StringBuilder("SELECT $selectClause FROM LocalDraraRex WHERE tripDateTimeUTCLong BETWEEN ? AND ?")
            val args = arrayListOf<Any>(reportStartDateUTCLong, reportEndDateUTCLong)
            // When includeForeignVehicles is true, the vehicle filter is left out and trips of
            // every vehicle in the date range are returned.
            if (!includeForeignVehicles) {
                sql.append(" AND tripVehicleId = ?")
                args.add(vehicleIdQry)
            }
            if (tripTypeToReturn.tripTypeId > 0) {
                sql.append(" AND tripTypeId = ?")
                args.add(tripTypeToReturn.tripTypeId)
            }
            // In SQL a NULL amount is not greater than 0, so the fuel and repairs filters drop
            // both null and zero amounts. Other report kinds add no cost filter.
            when (reportReason.identifier) {
                ProjectConstants.EnumReportItemIdentifier.FuelConsumption -> sql.append(" AND tripFuelAmount > 0")
                ProjectConstants.EnumReportItemIdentifier.RepairsMaintenance -> sql.append(" AND tripRepairMaintenanceAmount > 0")
                else -> {}
            }
            // A selectClause such as "DISTINCT tripVehicleId" gets no ORDER BY, so only the
            // filters follow the WHERE.
            if (!selectClause.startsWith("DISTINCT")) {
                val order = if (isDescending) "DESC" else "ASC"
                // Trips on the same date are ordered by opening odometer in the same direction.
                // For example, two trips logged at one time come out as 100 and then 250 in
                // ascending order.
                sql.append(" ORDER BY tripDateTimeUTCLong $order, tripODOOpening $order")
            }
            return SimpleSQLiteQuery(sql.toString(), args.toArray())
        }

        /** A SUM or COUNT of the expression over a vehicle's trips of one type in a date range. */
        fun buildCalculationQuery(
            calcType: QueryCalcType,
            expression: String,
            vehicleId: String,
            dateFromUTCLong: Long,
            dateToUTCLong: Long,
            tripType: Int
        ): SupportSQLiteQuery = SimpleSQLiteQuery(
            "SELECT ${calcType.sqlFunction}($expression) FROM LocalDraraRex WHERE tripVehicleId = ? AND tripDateTimeUTCLong BETWEEN ? AND ? AND tripTypeId = ?",
            arrayOf(vehicleId, dateFromUTCLong, dateToUTCLong, tripType)
        )

        /** The first (or last) trip of a vehicle in a date range, by date then odometer. */
        fun buildBoundaryTripQuery(
            vehicleId: String,
            startDateUtcMillis: Long,
            endDateUtcMillis: Long,
            isFirstTrip: Boolean
        ): SupportSQLiteQuery {
            // ASC finds the first trip and DESC the last. LIMIT 1 then keeps the earliest date
            // with the lowest opening odometer, or the latest date with the highest.
            val order = if (isFirstTrip) "ASC" else "DESC"
            return SimpleSQLiteQuery(
                "SELECT * FROM LocalDraraRex WHERE tripVehicleId = ? AND tripDateTimeUTCLong BETWEEN ? AND ? ORDER BY tripDateTimeUTCLong $order, tripODOOpening $order LIMIT 1",
                arrayOf(vehicleId, startDateUtcMillis, endDateUtcMillis)
            )
        }

        /** The latest trips with fuel of a vehicle up to a time, at most the given number. */
        fun buildPreviousFuelTripsQuery(vehicleId: String, beforeUTCLong: Long, count: Int): SupportSQLiteQuery = SimpleSQLiteQuery(
            "SELECT * FROM LocalDraraRex WHERE tripVehicleId = ? AND tripFuelAmount > 0 AND tripDateTimeUTCLong <= ? ORDER BY tripDateTimeUTCLong DESC LIMIT ?",
            arrayOf(vehicleId, beforeUTCLong, count)
        )

        // The asynchronous forms callers use, each running its query on Dispatchers.IO in the
        // caller's scope.

        fun getTripAsync(tripId: String, database: ProjectDatabase, scope: CoroutineScope): Deferred<DraraRex?> =
            scope.async(Dispatchers.IO) { getTripAsync(database, tripId) }

        /**
         * countLocalTripsAsync, tripCountAsync and getTripCountAsync all delegate to this
         * function, so they return the same value.
         */
        fun countAsync(database: ProjectDatabase, scope: CoroutineScope): Deferred<Int> =
            scope.async(Dispatchers.IO) { countLocalTripsAsync(database) }

        fun countLocalTripsAsync(database: ProjectDatabase, scope: CoroutineScope): Deferred<Int> = countAsync(database, scope)

        fun tripCountAsync(database: ProjectDatabase, scope: CoroutineScope): Deferred<Int> = countAsync(database, scope)

        fun getTripCountAsync(database: ProjectDatabase, scope: CoroutineScope): Deferred<Int> = countAsync(database, scope)

        /**
         * Counts only the given vehicle's trips, on Dispatchers.IO in the caller's scope.
         */
        fun countTripsForVehicle(database: ProjectDatabase, scope: CoroutineScope, vehicleId: String): Deferred<Int> =
            scope.async(Dispatchers.IO) { getNumberLocalTripsForVehicleAsync(database, vehicleId) }

        fun getLastDraraRexForVehicleAsync(database: ProjectDatabase, scope: CoroutineScope, vehicleId: String): Deferred<LocalDraraRex?> =
            scope.async(Dispatchers.IO) { getLocalDraraRexLastForVehicleAsync(database, vehicleId) }

        /**
         * The same call as getLastDraraRexForVehicleAsync under a second name.
         */
        fun getLastForVehicle(database: ProjectDatabase, scope: CoroutineScope, vehicleId: String): Deferred<LocalDraraRex?> =
            getLastDraraRexForVehicleAsync(database, scope, vehicleId)

        fun getPreviousTrip(database: ProjectDatabase, scope: CoroutineScope, vehicleId: String): Deferred<DraraRex?> =
            scope.async(Dispatchers.IO) { getVehiclePreviousTripAsync(database, vehicleId) }

        /**
         * The result carries at least the closing odometer and the id and name of who updated the
         * trip; updateLocalVehicleCurrentOdoToLatestTripClosingOdoIfNecessary reads these.
         * excludeTripId is passed through, and that odometer sync passes null.
         */
        fun getVehiclePreviousTripAsync(vehicleId: String, tripDateTimeUTCLong: Long, excludeTripId: String?, database: ProjectDatabase, scope: CoroutineScope): Deferred<VehiclePrevTripOdoClosingAndTripDate> =
            scope.async(Dispatchers.IO) { getVehiclePreviousTripODOClosingAndTripDateAsync(vehicleId, tripDateTimeUTCLong, excludeTripId, database) }

        /**
         * Returns a plain Pair whose two parts can each be null.
         */
        fun getVehicleSubsequentTripAsync(vehicleId: String, tripDateTimeUTCLong: Long, excludeTripId: String?, database: ProjectDatabase, scope: CoroutineScope): Deferred<Pair<Double?, Long?>> =
            scope.async(Dispatchers.IO) { getVehicleSubsequentTripODOOpeningAndTripDateAsync(vehicleId, tripDateTimeUTCLong, excludeTripId, database) }

        fun getNumberLocalTripsForVehicleMatchingDateExcludeTripIdAsync(database: ProjectDatabase, scope: CoroutineScope, vehicleId: String, tripDate: Long, excludeTripId: String): Deferred<Int> =
            scope.async(Dispatchers.IO) { getNumberLocalTripsForVehicleMatchingDateExcludeTripIdAsync(database, vehicleId, tripDate, excludeTripId) }

        /**
         * Runs any built query, for example the one from buildBoundaryTripQuery, and gives back
         * one row or null.
         */
        fun getLocalDraraRexQueryAsync(query: SupportSQLiteQuery, database: ProjectDatabase, coroutineScope: CoroutineScope): Deferred<LocalDraraRex?> =
            coroutineScope.async(Dispatchers.IO) { database.localDraraRexDao().findLogByQuery(query) }

        /**
         * Meant for queries such as those from buildCalculationQuery, which produce a single SUM
         * or COUNT value.
         */
        fun getLocalTripsCalculateWithResultDoubleAsync(query: SupportSQLiteQuery, database: ProjectDatabase, coroutineScope: CoroutineScope): Deferred<Double> =
            coroutineScope.async(Dispatchers.IO) { getLocalTripsCalculateWithResultDoubleAsync(database, query) }

        /**
         * The inner call passes no scope argument, so with fewer arguments it resolves to another
         * overload, not to this function.
         */
        fun getTripsForVehicleForExportAsync(vehicleId: String, dateFrom: Long, dateTo: Long, reportItem: ReportItem, tripType: TripType, includeForeignTrips: Boolean, database: ProjectDatabase, scope: CoroutineScope): Deferred<List<DraraRex>?> =
            scope.async(Dispatchers.IO) { getTripsForVehicleForExportAsync(vehicleId, dateFrom, dateTo, reportItem, tripType, includeForeignTrips, database) }

        /**
         * The package-qualified name selects the top-level function of the same name. An
         * unqualified call with these arguments would resolve to this member and call itself.
         */
        fun getOdometerGapsForVehicleForExportAsync(vehicleId: String, dateFrom: Long, dateTo: Long, reportItem: ReportItem, tripType: TripType, database: ProjectDatabase, scope: CoroutineScope): Deferred<reports.OdometerGapsResult?> =
            scope.async(Dispatchers.IO) { za.co.elrebex.triplogbookandroid.data.entities.getOdometerGapsForVehicleForExportAsync(vehicleId, dateFrom, dateTo, reportItem, tripType, database, scope) }

        /**
         * The same qualification as above. The caller's scope is passed on as well, so any work
         * the inner function starts also runs in that scope.
         */
        fun getOdometerOverlapsForVehicleForExportAsync(vehicleId: String, dateFrom: Long, dateTo: Long, reportItem: ReportItem, tripType: TripType, database: ProjectDatabase, scope: CoroutineScope): Deferred<List<reports.OdometerDiscrepancy>?> =
            scope.async(Dispatchers.IO) { za.co.elrebex.triplogbookandroid.data.entities.getOdometerOverlapsForVehicleForExportAsync(vehicleId, dateFrom, dateTo, reportItem, tripType, database, scope) }

        /**
         * Qualified for the same reason, so the call reaches the top-level function and not this
         * wrapper.
         */
        suspend fun getDraraRexFromEntityAndRelatedData(log: LocalDraraRex, travelFromDescription: String, travelToDescription: String, database: ProjectDatabase, searchForGap: Boolean = false): DraraRex =
            za.co.elrebex.triplogbookandroid.data.entities.getDraraRexFromEntityAndRelatedData(log, travelFromDescription, travelToDescription, database, searchForGap)

        suspend fun getDraraRexFromEntityAndRelatedDataAsync(entity: LocalDraraRex, logonUsersUserClerkId: String, logonUsersOrgClerkId: String, database: ProjectDatabase): DraraRex =
            getDraraRexFromEntityAndRelatedData(entity, logonUsersUserClerkId, logonUsersOrgClerkId, database)

        /**
         * Reorders the arguments for the suspend overload, which also receives the scope and
         * context.
         */
        fun insertLocalTripAsync(database: ProjectDatabase, scope: CoroutineScope, context: Context, log: DraraRex, source: EnumTripRouteInsertSource, isLiveTracked: Boolean): Deferred<InsertTripResult> =
            scope.async(Dispatchers.IO) { insertLocalTripAsync(database, log, source, isLiveTracked, scope, context) }

        /**
         * The same pattern as the insert: the suspend overload runs on Dispatchers.IO, and the
         * caller awaits the InsertTripResult.
         */
        fun updateLocalTripAsync(log: DraraRex, isModifyTripWaypointsPolylines: Boolean, isLiveTracked: Boolean, database: ProjectDatabase, scope: CoroutineScope, context: Context): Deferred<InsertTripResult> =
            scope.async(Dispatchers.IO) { updateLocalTripAsync(database, isModifyTripWaypointsPolylines, scope, log, isLiveTracked, context) }

        /**
         * Returns the launched Job, so the caller chooses whether to join it. An exception fails
         * the job and is passed to the parent of the scope.
         */
        fun updateLocalTripRelatedTableModifiedDateForPriorTrip(vehicleId: String, odometer: Double, database: ProjectDatabase, scope: CoroutineScope): Job =
            scope.launch(Dispatchers.IO) { updateLocalTripRelatedTableModifiedDateForPriorTrip(database, vehicleId, odometer) }

        fun updateLocalTripRelatedTableModifiedDateForSubsequentTrip(vehicleId: String, odometer: Double, database: ProjectDatabase, scope: CoroutineScope): Job =
            scope.launch(Dispatchers.IO) { updateLocalTripRelatedTableModifiedDateForSubsequentTrip(database, vehicleId, odometer) }

        fun updateLocalTripRelatedTableModifiedDateForTripId(tripId: String, database: ProjectDatabase, scope: CoroutineScope): Job =
            scope.launch(Dispatchers.IO) { updateLocalTripRelatedTableModifiedDateForTripId(database, tripId) }

        /**
         * A null address becomes an empty string, which buildPlaceDescription then drops as blank.
         */
        fun updateLocalTripsUsingPlaceIdToBeDeleted(placeId: String, placeName: String, placeAddress: String?, longitude: Double, latitude: Double, isSystemCreated: Boolean, modifiedById: String, modifiedByName: String, modifiedUtc: Long, database: ProjectDatabase, scope: CoroutineScope): Job =
            scope.launch(Dispatchers.IO) { updateLocalTripsUsingPlaceIdToBeDeleted(placeName, placeAddress ?: "", latitude, longitude, isSystemCreated, database, placeId, modifiedById, modifiedByName, modifiedUtc) }

        /**
         * The text a trip keeps for a place that is deleted: its name and address; a place the app
         * created itself is known by its address alone, and a place with neither by its position.
         */
        private fun buildPlaceDescription(placeName: String, placeAddress: String, latitude: Double, longitude: Double, isSystemCreated: Boolean): String {
            // For a place named Home at 1 Main Rd that the user created, the parts are Home and 1
            // Main Rd. For a place the app created, only the address is used.
            val parts = if (isSystemCreated) listOf(placeAddress) else listOf(placeName, placeAddress)
            // Blank parts are removed before joining, which gives "Home, 1 Main Rd". When no part
            // remains, the position is formatted with five decimals under Locale.ROOT, so -33.9
            // and 18.4 become "-33.90000, 18.40000" with dots on any device locale.
            return parts.filter { it.isNotBlank() }.joinToString(", ").ifBlank { String.format(java.util.Locale.ROOT, "%.5f, %.5f", latitude, longitude) }
        }

        /** Stamps the trip as changed now, so its related data is read again. */
        fun updateTripModifiedDataAsync(tripId: String, database: ProjectDatabase, scope: CoroutineScope): Job =
            updateLocalTripRelatedTableModifiedDateForTripId(tripId, database, scope)

        /**
         * The fuel and repair total wrappers differ only in the top-level function they call. Both
         * take their date bounds as given.
         */
        fun getFuelTotalForVehicleAsync(vehicleId: String, startDateGiven: Long, endDateGiven: Long, database: ProjectDatabase, coroutineScope: CoroutineScope): Deferred<Double> =
            coroutineScope.async(Dispatchers.IO) { za.co.elrebex.triplogbookandroid.data.entities.getFuelTotalForVehicleAsync(database, vehicleId, startDateGiven, endDateGiven) }

        fun getRepairTotalForVehicleAsync(vehicleId: String, startDateGiven: Long, endDateGiven: Long, database: ProjectDatabase, coroutineScope: CoroutineScope): Deferred<Double> =
            coroutineScope.async(Dispatchers.IO) { za.co.elrebex.triplogbookandroid.data.entities.getRepairTotalForVehicleAsync(database, vehicleId, startDateGiven, endDateGiven) }

        fun getLocalFuelLogsForVehicleAllAsync(vehicleId: String, database: ProjectDatabase, coroutineScope: CoroutineScope): Deferred<List<DraraRex>?> =
            coroutineScope.async(Dispatchers.IO) { za.co.elrebex.triplogbookandroid.data.entities.getLocalFuelLogsForVehicleAllAsync(database, vehicleId) }

        /**
         * Passes count and beforeUTCLong through to the top-level function of the same name, on
         * Dispatchers.IO.
         */
        fun getLocalFuelLogsForVehicleForTCOTopXAsync(vehicleId: String, beforeUTCLong: Long, count: Int, database: ProjectDatabase, coroutineScope: CoroutineScope): Deferred<List<DraraRex>?> =
            coroutineScope.async(Dispatchers.IO) { za.co.elrebex.triplogbookandroid.data.entities.getLocalFuelLogsForVehicleForTCOTopXAsync(database, vehicleId, beforeUTCLong, count) }

        /**
         * Runs the caller's query through the top-level function of the same name, on
         * Dispatchers.IO in the scope passed in.
         */
        fun getRPDUTripsAsync(query: SupportSQLiteQuery, database: ProjectDatabase, coroutineScope: CoroutineScope): Deferred<List<DraraRex>?> =
            coroutineScope.async(Dispatchers.IO) { za.co.elrebex.triplogbookandroid.data.entities.getRPDUTripsAsync(database, query) }
    }
}
