/*
 * Reads and writes the trip table with hand-built SQL through DaoSupport. row() maps a result row
 * to a LocalDraraRex, and values() lays a trip out in COLUMNS order for binding. Single-trip
 * lookups go through trip(), which appends LIMIT 1; lists go through trips(); sums and counts go
 * through DaoSupport.number, so an empty match gives 0. Each write is its own transaction, so a
 * method that issues several writes commits them one at a time, and a failure midway keeps the
 * earlier ones. Live and paged reads are refreshed by changes to this table only.
 */
package app.data.dao;

import static app.data.dao.DaoSupport.first;
import static app.data.dao.DaoSupport.flag;
import static app.data.dao.DaoSupport.intOrNull;
import static app.data.dao.DaoSupport.list;
import static app.data.dao.DaoSupport.number;
import static app.data.dao.DaoSupport.real;
import static app.data.dao.DaoSupport.realOrNull;
import static app.data.dao.DaoSupport.text;
import static app.data.dao.DaoSupport.whole;
import static app.data.dao.DaoSupport.wholeOrNull;
import static app.data.dao.DaoSupport.write;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex;
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypoint;

/**
 * Room access for LocalDraraRex, the trips, keyed by tripId. A trip's vehicle is its "key" in the
 * declared queries; trips of a vehicle follow one another by date and by odometer. Inserts replace
 * a trip with the same id.
 */
public final class LocalDraraRexDaoImpl extends LocalDraraRexDao {
    /**
     * Table name handed to the invalidation tracker for the live and paged reads.
     */
    private static final String TABLE = "LocalDraraRex";
    private static final String ALL = "SELECT * FROM LocalDraraRex";
    /**
     * Ends in a WHERE clause, so callers extend it with " AND ..." or " ORDER BY ...".
     */
    private static final String OF_VEHICLE = ALL + " WHERE tripVehicleId = ?";
    public final RoomDatabase database;

    public LocalDraraRexDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Every column is read with cursor getters, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Thirty columns. values() must follow this order position for position, and insert and update
     * hard-code the count 30. Adding a column means changing all four places together with row().
     */
    static final String COLUMNS = "`tripId`, `tripDateTimeUTCLong`, `tripVehicleId`, `tripTypeId`, `tripTypeDescription`, `tripODOOpening`, `tripODOClosing`, `tripTravelFromPlaceId`, `tripTravelFromDescriptionManual`, `tripTravelFromPlaceCoordsWithInfoDataString`, `tripTravelToPlaceId`, `tripTravelToDescriptionManual`, `tripTravelToPlaceCoordsWithInfoDataString`, `tripReasonId`, `tripReasonOwnDescription`, `tripFuelAmount`, `tripFuelQuantityMilliliters`, `tripRepairMaintenanceAmount`, `tripLastModifiedUTCLong`, `tripLastModifiedById`, `tripLastModifiedByName`, `tripUpdatedToCloud`, `tripConfirmed`, `tripRouteFromToDataString`, `tripConnectedToUserId`, `tripIsLiveTracked`, `tripRouteNumberOfWaypoints`, `tripStartDateTimeUTCLong`, `draraRexType`, `tripRelatedTableModifiedUTCLong`";
    /**
     * Columns are read by name, so any query that returns the trip columns under these names can
     * be mapped, whatever their order. Nullable amounts and the start time use the OrNull readers,
     * and the type id and the waypoint count are narrowed from long to int.
     */
    static LocalDraraRex row(Cursor c) {
        return new LocalDraraRex(
                text(c, "tripId"),
                whole(c, "tripDateTimeUTCLong"),
                text(c, "tripVehicleId"),
                (int) whole(c, "tripTypeId"),
                text(c, "tripTypeDescription"),
                real(c, "tripODOOpening"),
                real(c, "tripODOClosing"),
                text(c, "tripTravelFromPlaceId"),
                text(c, "tripTravelFromDescriptionManual"),
                text(c, "tripTravelFromPlaceCoordsWithInfoDataString"),
                text(c, "tripTravelToPlaceId"),
                text(c, "tripTravelToDescriptionManual"),
                text(c, "tripTravelToPlaceCoordsWithInfoDataString"),
                text(c, "tripReasonId"),
                text(c, "tripReasonOwnDescription"),
                realOrNull(c, "tripFuelAmount"),
                realOrNull(c, "tripFuelQuantityMilliliters"),
                realOrNull(c, "tripRepairMaintenanceAmount"),
                whole(c, "tripLastModifiedUTCLong"),
                text(c, "tripLastModifiedById"),
                text(c, "tripLastModifiedByName"),
                flag(c, "tripUpdatedToCloud"),
                flag(c, "tripConfirmed"),
                text(c, "tripRouteFromToDataString"),
                text(c, "tripConnectedToUserId"),
                flag(c, "tripIsLiveTracked"),
                (int) whole(c, "tripRouteNumberOfWaypoints"),
                wholeOrNull(c, "tripStartDateTimeUTCLong"),
                text(c, "draraRexType"),
                whole(c, "tripRelatedTableModifiedUTCLong"));
    }
    /**
     * Index i here binds to the i-th name in COLUMNS. Null values bind as SQL NULL, and the
     * Boolean flags are bound as 1 or 0.
     */
    static Object[] values(LocalDraraRex e) {
        return new Object[] {
                e.getTripId(),
                e.getTripDateTimeUTCLong(),
                e.getTripVehicleId(),
                e.getTripTypeId(),
                e.getTripTypeDescription(),
                e.getTripODOOpening(),
                e.getTripODOClosing(),
                e.getTripTravelFromPlaceId(),
                e.getTripTravelFromDescriptionManual(),
                e.getTripTravelFromPlaceCoordsWithInfoDataString(),
                e.getTripTravelToPlaceId(),
                e.getTripTravelToDescriptionManual(),
                e.getTripTravelToPlaceCoordsWithInfoDataString(),
                e.getTripReasonId(),
                e.getTripReasonOwnDescription(),
                e.getTripFuelAmount(),
                e.getTripFuelQuantityMilliliters(),
                e.getTripRepairMaintenanceAmount(),
                e.getTripLastModifiedUTCLong(),
                e.getTripLastModifiedById(),
                e.getTripLastModifiedByName(),
                e.getTripUpdatedToCloud(),
                e.getTripConfirmed(),
                e.getTripRouteFromToDataString(),
                e.getTripConnectedToUserId(),
                e.getTripIsLiveTracked(),
                e.getTripRouteNumberOfWaypoints(),
                e.getTripStartDateTimeUTCLong(),
                e.getDraraRexType(),
                e.getTripRelatedTableModifiedUTCLong()};
    }

    /**
     * Maps a joined waypoint row for getRouteWaypointsForVehicle, by column name as row() does.
     */
    static LocalDraraRexRouteWaypoint waypoint(Cursor c) {
        return new LocalDraraRexRouteWaypoint(
                text(c, "tripRouteWaypointId"),
                text(c, "tripId"),
                whole(c, "locationLogDateTimeUTCLong"),
                whole(c, "locationDateTimeUTCLong"),
                real(c, "locationLatitude"),
                real(c, "locationLongitude"),
                intOrNull(c, "locationHorizontalAccuracyMeters"),
                real(c, "locationDistanceFromPreviousLocationInMeters"),
                realOrNull(c, "theSpeedInMetersPerSecondOverGround"),
                realOrNull(c, "theSpeedInMetersPerSecondOverGroundAccuracy"));
    }

    private List<LocalDraraRex> trips(String sql, Object... args) {
        return list(database, LocalDraraRexDaoImpl::row, sql, args);
    }

    /**
     * Returns null when nothing matches. Because LIMIT 1 is appended, the SQL passed here never
     * has its own LIMIT.
     */
    private LocalDraraRex trip(String sql, Object... args) {
        return first(database, LocalDraraRexDaoImpl::row, sql, args);
    }

    /**
     * Comma-separated parameter marks, for example 3 gives "?, ?, ?".
     */
    private static String placeholders(int count) {
        return String.join(", ", Collections.nCopies(count, "?"));
    }

    @Override
    public long insert(LocalDraraRex trip) {
        // REPLACE deletes any row that clashes on a unique key before inserting, so the returned
        // row id belongs to the new row.
        return DaoSupport.insert(database, "INSERT OR REPLACE INTO `LocalDraraRex` (" + COLUMNS + ") VALUES (" + placeholders(30) + ")", values(trip));
    }

    @Override
    public void update(LocalDraraRex trip) {
        // The 30 column values are followed by one extra slot for the WHERE tripId, for example
        // slots 0 to 29 are the columns and slot 30 is the id. When no trip has that id, no row
        // changes and no error is raised.
        Object[] args = Arrays.copyOf(values(trip), 31);
        args[30] = trip.getTripId();
        write(database, "UPDATE OR ABORT `LocalDraraRex` SET (" + COLUMNS + ") = (" + placeholders(30) + ") WHERE tripId = ?", args);
    }

    @Override
    public void delete(LocalDraraRex trip) {
        // Only the trip's id is used; its other fields play no part in the match.
        deleteByTripId(trip.getTripId());
    }

    @Override
    public void deleteAll() {
        write(database, "DELETE FROM LocalDraraRex");
    }

    @Override
    public void deleteByKey(String tripId) {
        deleteByTripId(tripId);
    }

    @Override
    public void deleteByTripId(String tripId) {
        write(database, "DELETE FROM LocalDraraRex WHERE tripId = ?", tripId);
    }

    @Override
    public LiveData<Integer> liveCount() {
        // Recounts on every change to the trip table while observed.
        return DaoSupport.live(database, TABLE, this::count);
    }

    @Override
    public LiveData getAllLive() {
        return DaoSupport.live(database, TABLE, this::getAll);
    }

    @Override
    public List getAll() {
        // Newest trip first by date, across all vehicles.
        return trips(ALL + " ORDER BY tripDateTimeUTCLong DESC");
    }

    @Override
    public int count() {
        return (int) number(database, "SELECT COUNT(*) FROM LocalDraraRex");
    }

    @Override
    public LocalDraraRex getTripById(String tripId) {
        // Null when no trip has that id.
        return trip(ALL + " WHERE tripId = ?", tripId);
    }

    @Override
    public LocalDraraRex findLogById(String id) {
        return getTripById(id);
    }

    @Override
    public List findLogsByIds(List ids) {
        List<LocalDraraRex> result = new ArrayList<>();
        // Ids are sent in chunks of at most 999 to stay within SQLite's classic limit on bound
        // parameters. For example, 2100 ids make three queries of 999, 999 and 102. Results are
        // appended chunk by chunk with no overall ORDER BY, and an empty id list runs no query and
        // returns an empty list.
        for (int from = 0; from < ids.size(); from += 999) {
            List chunk = ids.subList(from, Math.min(from + 999, ids.size()));
            result.addAll(trips(ALL + " WHERE tripId IN (" + placeholders(chunk.size()) + ")", chunk.toArray()));
        }
        return result;
    }

    @Override
    public List findLogsByKey(String vehicleId) {
        // Newest first; on the same date, the higher opening odometer comes first.
        return trips(OF_VEHICLE + " ORDER BY tripDateTimeUTCLong DESC, tripODOOpening DESC", vehicleId);
    }

    @Override
    public List findLogsByKeyList(String vehicleId) {
        return findLogsByKey(vehicleId);
    }

    @Override
    public PagingSource getPagedLogsByKey(String vehicleId) {
        // The same vehicle query and order as findLogsByKey, served page by page.
        return getPagedLogs(new SimpleSQLiteQuery(OF_VEHICLE + " ORDER BY tripDateTimeUTCLong DESC, tripODOOpening DESC", new Object[] {vehicleId}));
    }

    @Override
    public PagingSource getPagedLogs(SupportSQLiteQuery query) {
        // Rows are mapped with row(), so the query must return the trip columns by name.
        return new QueryPagingSource<>(database, TABLE, query, LocalDraraRexDaoImpl::row);
    }

    @Override
    public int countLogsByKey(String vehicleId) {
        return (int) number(database, "SELECT COUNT(*) FROM LocalDraraRex WHERE tripVehicleId = ?", vehicleId);
    }

    @Override
    public int countLogs(String vehicleId, long tripDateTimeUTCLong, String excludeTripId) {
        return countTripsForVehicleOnDateExcludingTrip(vehicleId, tripDateTimeUTCLong, excludeTripId);
    }

    @Override
    public int countTripsForVehicleOnDateExcludingTrip(String vehicleId, long tripDateTimeUTCLong, String excludeTripId) {
        // A null exclusion is bound as an empty string instead of NULL, because tripId <> NULL is
        // never true in SQL and the count would always be 0.
        return (int) number(database, "SELECT COUNT(*) FROM LocalDraraRex WHERE tripVehicleId = ? AND tripDateTimeUTCLong = ? AND tripId <> ?", vehicleId, tripDateTimeUTCLong, excludeTripId == null ? "" : excludeTripId);
    }

    @Override
    public LocalDraraRex findLogByKeyTimeAndName(String vehicleId, long tripDateTimeUTCLong, String excludeTripId) {
        // No ORDER BY, so when several trips match, SQLite decides which comes first. The
        // exclusion is bound as given, and a null exclusion matches no trip, so the result is
        // null.
        return trip(OF_VEHICLE + " AND tripDateTimeUTCLong = ? AND tripId <> ?", vehicleId, tripDateTimeUTCLong, excludeTripId);
    }

    @Override
    public LocalDraraRex findLogByKeyTimeAndTag(String vehicleId, long tripDateTimeUTCLong, String tripId) {
        // The one trip with that id, and only if it also has this vehicle and this exact date.
        return trip(OF_VEHICLE + " AND tripDateTimeUTCLong = ? AND tripId = ?", vehicleId, tripDateTimeUTCLong, tripId);
    }

    @Override
    public List findLogsByKeyTimeAndTag(String vehicleId, long tripDateTimeUTCLong, String excludeTripId) {
        // The exclusion is bound as given here, so a null exclusion returns an empty list.
        return trips(OF_VEHICLE + " AND tripDateTimeUTCLong = ? AND tripId <> ?", vehicleId, tripDateTimeUTCLong, excludeTripId);
    }

    @Override
    public List findLogsByKeyAndTime(String vehicleId, long tripDateTimeUTCLong) {
        return trips(OF_VEHICLE + " AND tripDateTimeUTCLong = ?", vehicleId, tripDateTimeUTCLong);
    }

    /** The vehicle's most recent trip. */
    @Override
    public LocalDraraRex findLogByKey(String vehicleId) {
        return getLatestTripForVehicle(vehicleId);
    }

    @Override
    public LocalDraraRex getLatestTripForVehicle(String vehicleId) {
        // Among trips on the latest date, the one with the highest closing odometer wins.
        return trip(OF_VEHICLE + " ORDER BY tripDateTimeUTCLong DESC, tripODOClosing DESC", vehicleId);
    }

    @Override
    public LocalDraraRex findLatestLog() {
        // Across all vehicles, with no tie-break on equal dates.
        return trip(ALL + " ORDER BY tripDateTimeUTCLong DESC");
    }

    /** The vehicle's last trip with fuel before the given time. */
    @Override
    public LocalDraraRex findLogByKeyAndTime(String vehicleId, long beforeUTCLong) {
        // The time bound is strict. Trips with a null fuel amount fail the > 0 test and are
        // skipped.
        return trip(OF_VEHICLE + " AND tripFuelAmount > 0 AND tripDateTimeUTCLong < ? ORDER BY tripDateTimeUTCLong DESC", vehicleId, beforeUTCLong);
    }

    @Override
    public LocalDraraRex findLogByKeyTimeAndEnd(String vehicleId, long tripDateTimeUTCLong) {
        // The latest trip at or before the time; trips on the same date come in no set order.
        return trip(OF_VEHICLE + " AND tripDateTimeUTCLong <= ? ORDER BY tripDateTimeUTCLong DESC", vehicleId, tripDateTimeUTCLong);
    }

    @Override
    public LocalDraraRex findLogByKeyTimeAndStart(String vehicleId, long tripDateTimeUTCLong) {
        // The earliest trip at or after the time.
        return trip(OF_VEHICLE + " AND tripDateTimeUTCLong >= ? ORDER BY tripDateTimeUTCLong", vehicleId, tripDateTimeUTCLong);
    }

    @Override
    public LocalDraraRex findLogByKeyAndDistance(String vehicleId, double distance) {
        // The trip whose distance is closest to the given one. For a target of 50, trips of 48 and
        // 55 give gaps of 2 and 5, so the 48 trip is returned. Equal gaps have no tie-break.
        return trip(OF_VEHICLE + " ORDER BY ABS((tripODOClosing - tripODOOpening) - ?)", vehicleId, distance);
    }

    @Override
    public LocalDraraRex findLogByKeyAndOdometer(String vehicleId, double odometer) {
        // Both ends of the odometer span are inclusive. When spans overlap, SQLite decides which
        // matching trip comes first.
        return trip(OF_VEHICLE + " AND tripODOOpening <= ? AND tripODOClosing >= ?", vehicleId, odometer, odometer);
    }

    @Override
    public List findLogsInRange(String vehicleId, long fromUTCLong, long toUTCLong) {
        // BETWEEN includes both end times. Oldest first; on the same date, the lower opening
        // odometer comes first.
        return trips(OF_VEHICLE + " AND tripDateTimeUTCLong BETWEEN ? AND ? ORDER BY tripDateTimeUTCLong, tripODOOpening", vehicleId, fromUTCLong, toUTCLong);
    }

    /** The vehicle's trips with repair or maintenance costs in the range. */
    @Override
    public List findLogsBetween(String vehicleId, long fromUTCLong, long toUTCLong) {
        // Both end times are included, oldest first; trips with a null amount fail the > 0 test.
        return trips(OF_VEHICLE + " AND tripRepairMaintenanceAmount > 0 AND tripDateTimeUTCLong BETWEEN ? AND ? ORDER BY tripDateTimeUTCLong", vehicleId, fromUTCLong, toUTCLong);
    }

    @Override
    public List findLogsByQuery(SupportSQLiteQuery query) {
        // The caller's query must return the trip columns by name, because rows go through row().
        return list(database, LocalDraraRexDaoImpl::row, query);
    }

    @Override
    public List findLogsByQueryList(SupportSQLiteQuery query) {
        return findLogsByQuery(query);
    }

    @Override
    public List findSortedLogs(SupportSQLiteQuery query) {
        return findLogsByQuery(query);
    }

    @Override
    public List<LocalDraraRex> getLogs(SupportSQLiteQuery query) {
        return list(database, LocalDraraRexDaoImpl::row, query);
    }

    @Override
    public LocalDraraRex findLogByQuery(SupportSQLiteQuery query) {
        // Unlike trip(), no LIMIT is added, so every row of the query is read before the first is
        // kept; null when there are none.
        List<LocalDraraRex> result = getLogs(query);
        return result.isEmpty() ? null : result.get(0);
    }

    /** The first column of each row, such as the place ids of a DISTINCT query. */
    @Override
    public List findLogsMatching(SupportSQLiteQuery query) {
        // A NULL first column gives a null entry. A non-text column comes back as its string form.
        return list(database, cursor -> cursor.isNull(0) ? null : cursor.getString(0), query);
    }

    @Override
    public int countMatching(SupportSQLiteQuery query) {
        // The number of rows the query returns, found by reading each one; a query that yields 3
        // distinct ids gives 3, not the value inside a COUNT column.
        return list(database, cursor -> 1, query).size();
    }

    @Override
    public double sumByQuery(SupportSQLiteQuery query) {
        // The first column of the first row, 0 when there is no row or the value is NULL.
        return number(database, query);
    }

    @Override
    public int countByQuery(SupportSQLiteQuery query) {
        // Meant for a query whose first column is a count; the double is narrowed to int.
        return (int) number(database, query);
    }

    @Override
    public double sumDistanceInRange(String vehicleId, long fromUTCLong, long toUTCLong) {
        // The distance in odometer units over trips whose date is in the inclusive range, 0 when
        // there are none.
        return number(database, "SELECT SUM(tripODOClosing - tripODOOpening) FROM LocalDraraRex WHERE tripVehicleId = ? AND tripDateTimeUTCLong BETWEEN ? AND ?", vehicleId, fromUTCLong, toUTCLong);
    }

    @Override
    public double sumDurationInRange(String vehicleId, long fromUTCLong, long toUTCLong) {
        // Trips without a start time are left out. The range applies to the trip date, and the sum
        // is in whatever unit the two stored times use.
        return number(database, "SELECT SUM(tripDateTimeUTCLong - tripStartDateTimeUTCLong) FROM LocalDraraRex WHERE tripVehicleId = ? AND tripStartDateTimeUTCLong IS NOT NULL AND tripDateTimeUTCLong BETWEEN ? AND ?", vehicleId, fromUTCLong, toUTCLong);
    }

    @Override
    public List<LocalDraraRex> getLastTripBeforeDate(String vehicleId, long tripDateTimeUTCLong) {
        // A list of at most one trip built through trips(), because the SQL has its own LIMIT 1
        // and trip() would append a second. The date bound is inclusive.
        return trips(OF_VEHICLE + " AND tripDateTimeUTCLong <= ? ORDER BY tripDateTimeUTCLong DESC, tripODOClosing DESC LIMIT 1", vehicleId, tripDateTimeUTCLong);
    }

    @Override
    public List<LocalDraraRex> getLastTripBeforeDateExcludingTrip(String vehicleId, long tripDateTimeUTCLong, String excludeTripId) {
        // The exclusion is bound as given, so a null exclusion returns an empty list.
        return trips(OF_VEHICLE + " AND tripDateTimeUTCLong <= ? AND tripId <> ? ORDER BY tripDateTimeUTCLong DESC, tripODOClosing DESC LIMIT 1", vehicleId, tripDateTimeUTCLong, excludeTripId);
    }

    @Override
    public LocalDraraRex getPreviousTrip(String vehicleId, long tripDateTimeUTCLong) {
        // Strictly before the date; on equal dates the higher closing odometer wins.
        return trip(OF_VEHICLE + " AND tripDateTimeUTCLong < ? ORDER BY tripDateTimeUTCLong DESC, tripODOClosing DESC", vehicleId, tripDateTimeUTCLong);
    }

    @Override
    public LocalDraraRex getPreviousTripExcludingTrip(String vehicleId, long tripDateTimeUTCLong, String excludeTripId) {
        return trip(OF_VEHICLE + " AND tripDateTimeUTCLong < ? AND tripId <> ? ORDER BY tripDateTimeUTCLong DESC, tripODOClosing DESC", vehicleId, tripDateTimeUTCLong, excludeTripId);
    }

    @Override
    public LocalDraraRex getNextTripAfterDate(String vehicleId, long tripDateTimeUTCLong) {
        // Strictly after the date, earliest first; on the same date, the lower opening odometer
        // wins.
        return trip(OF_VEHICLE + " AND tripDateTimeUTCLong > ? ORDER BY tripDateTimeUTCLong, tripODOOpening", vehicleId, tripDateTimeUTCLong);
    }

    @Override
    public LocalDraraRex getNextTripAfterDateExcludingTrip(String vehicleId, long tripDateTimeUTCLong, String excludeTripId) {
        return trip(OF_VEHICLE + " AND tripDateTimeUTCLong > ? AND tripId <> ? ORDER BY tripDateTimeUTCLong, tripODOOpening", vehicleId, tripDateTimeUTCLong, excludeTripId);
    }

    /** The trip that closes last at or below the odometer reading. */
    @Override
    public LocalDraraRex getPriorDraraRex(String vehicleId, double odometer) {
        // For a reading of 1000, trips closing at 980 and at 1000 both qualify, and the one at
        // 1000 is returned.
        return trip(OF_VEHICLE + " AND tripODOClosing <= ? ORDER BY tripODOClosing DESC", vehicleId, odometer);
    }

    /** The trip that opens first at or above the odometer reading. */
    @Override
    public LocalDraraRex getSubsequentDraraRex(String vehicleId, double odometer) {
        // For a reading of 1000, trips opening at 1000 and at 1020 both qualify, and the one at
        // 1000 is returned.
        return trip(OF_VEHICLE + " AND tripODOOpening >= ? ORDER BY tripODOOpening", vehicleId, odometer);
    }

    /** The trip that closes last below the odometer reading: a gap lies between it and a trip opening above its close. */
    @Override
    public LocalDraraRex getSubsequentTripForGap(String vehicleId, double odometer) {
        // The bound is strict, so for a reading of 1000 a trip closing exactly at 1000 is skipped.
        return trip(OF_VEHICLE + " AND tripODOClosing < ? ORDER BY tripODOClosing DESC", vehicleId, odometer);
    }

    @Override
    public double getRepairTotalForVehicle(String vehicleId, long fromUTCLong, long toUTCLong) {
        // SUM ignores NULL amounts. When no trip matches, or every amount is NULL, number() gives
        // 0.
        return number(database, "SELECT SUM(tripRepairMaintenanceAmount) FROM LocalDraraRex WHERE tripVehicleId = ? AND tripDateTimeUTCLong BETWEEN ? AND ?", vehicleId, fromUTCLong, toUTCLong);
    }

    @Override
    public double getFuelTotalForVehicle(String vehicleId, long fromUTCLong, long toUTCLong) {
        // The same rules as the repair total, applied to the fuel amount.
        return number(database, "SELECT SUM(tripFuelAmount) FROM LocalDraraRex WHERE tripVehicleId = ? AND tripDateTimeUTCLong BETWEEN ? AND ?", vehicleId, fromUTCLong, toUTCLong);
    }

    @Override
    public List<LocalDraraRex> getFuelLogsForVehicle(String vehicleId, long fromUTCLong, long toUTCLong) {
        // Oldest first; both end times are included.
        return trips(OF_VEHICLE + " AND tripFuelAmount > 0 AND tripDateTimeUTCLong BETWEEN ? AND ? ORDER BY tripDateTimeUTCLong", vehicleId, fromUTCLong, toUTCLong);
    }

    @Override
    public List<LocalDraraRex> getAllFuelLogsForVehicle(String vehicleId) {
        return trips(OF_VEHICLE + " AND tripFuelAmount > 0 ORDER BY tripDateTimeUTCLong", vehicleId);
    }

    @Override
    public List<LocalDraraRexRouteWaypoint> getRouteWaypointsForVehicle(String vehicleId) {
        // Every waypoint of every trip of the vehicle, in no set order.
        return list(database, LocalDraraRexDaoImpl::waypoint, "SELECT w.* FROM LocalDraraRexRouteWaypoint w JOIN LocalDraraRex t ON t.tripId = w.tripId WHERE t.tripVehicleId = ?", vehicleId);
    }

    @Override
    public List<LocalDraraRex> getTripsForWaypoints(List<LocalDraraRexRouteWaypoint> waypoints) {
        // Trip ids are collected once each, in first-seen order; for waypoints of trips A, A, B
        // the ids are [A, B]. The lookup then goes through the chunked findLogsByIds.
        List<String> tripIds = new ArrayList<>();
        for (LocalDraraRexRouteWaypoint waypoint : waypoints) {
            if (!tripIds.contains(waypoint.getTripId())) {
                tripIds.add(waypoint.getTripId());
            }
        }
        return findLogsByIds(tripIds);
    }

    /** The trips' routes are gone: no route text, no waypoints, and the change is stamped. */
    @Override
    public void updateRoute(List<LocalDraraRex> trips, String modifiedById, String modifiedByName, long modifiedUTCLong) {
        // One write per trip, each committed on its own; only each trip's id is read from the
        // list.
        for (LocalDraraRex trip : trips) {
            write(database, "UPDATE LocalDraraRex SET tripRouteFromToDataString = NULL, tripRouteNumberOfWaypoints = 0, tripIsLiveTracked = 0, tripLastModifiedById = ?, tripLastModifiedByName = ?, tripLastModifiedUTCLong = ? WHERE tripId = ?", modifiedById, modifiedByName, modifiedUTCLong, trip.getTripId());
        }
    }

    @Override
    public void updateTripRelatedTableModifiedDate(long modifiedUTCLong, String tripId) {
        // Only the related-table time changes; the trip's own last-modified fields stay as they
        // are.
        write(database, "UPDATE LocalDraraRex SET tripRelatedTableModifiedUTCLong = ? WHERE tripId = ?", modifiedUTCLong, tripId);
    }

    @Override
    public void updatePlacesRelatedTableModifiedDate(long modifiedUTCLong, String placeId, String placeName) {
        // A trip matches by place id on either end, or by a manual description equal to the place
        // name. This stamps trips that only carry the name as text as well.
        write(database, "UPDATE LocalDraraRex SET tripRelatedTableModifiedUTCLong = ? WHERE tripTravelFromPlaceId = ? OR tripTravelToPlaceId = ? OR tripTravelFromDescriptionManual = ? OR tripTravelToDescriptionManual = ?", modifiedUTCLong, placeId, placeId, placeName, placeName);
    }

    /** Trips that start or end at the place keep its description as their own text. */
    @Override
    public void updateTripsPlaceDescription(String placeId, String description, String modifiedById, String modifiedByName, long modifiedUTCLong) {
        // The start side is written first, then the end side. A trip that starts and ends at the
        // place is matched by both writes.
        write(database, "UPDATE LocalDraraRex SET tripTravelFromDescriptionManual = ?, tripLastModifiedById = ?, tripLastModifiedByName = ?, tripLastModifiedUTCLong = ? WHERE tripTravelFromPlaceId = ?", description, modifiedById, modifiedByName, modifiedUTCLong, placeId);
        write(database, "UPDATE LocalDraraRex SET tripTravelToDescriptionManual = ?, tripLastModifiedById = ?, tripLastModifiedByName = ?, tripLastModifiedUTCLong = ? WHERE tripTravelToPlaceId = ?", description, modifiedById, modifiedByName, modifiedUTCLong, placeId);
    }

    /** Trips no longer point at the place. */
    @Override
    public void updateTripsPlaceIdReferences(String placeId, String description, String modifiedById, String modifiedByName, long modifiedUTCLong) {
        // Only the ids are cleared; the manual descriptions stay, and the related-table time is
        // stamped instead of the last-modified fields.
        write(database, "UPDATE LocalDraraRex SET tripTravelFromPlaceId = NULL, tripRelatedTableModifiedUTCLong = ? WHERE tripTravelFromPlaceId = ?", modifiedUTCLong, placeId);
        write(database, "UPDATE LocalDraraRex SET tripTravelToPlaceId = NULL, tripRelatedTableModifiedUTCLong = ? WHERE tripTravelToPlaceId = ?", modifiedUTCLong, placeId);
    }

    @Override
    public void updateFieldsByIds(List ids, String title, String noteText, long modifiedUTCLong) {
        // One write per id, each committed on its own. The title goes to the trip's destination
        // text and the note text to its reason text.
        for (Object id : ids) {
            write(database, "UPDATE LocalDraraRex SET tripTravelToDescriptionManual = ?, tripReasonOwnDescription = ?, tripLastModifiedUTCLong = ? WHERE tripId = ?", title, noteText, modifiedUTCLong, id);
        }
    }

    /** Stamps the trips that start or end at the place (the title) with the time (the id). */
    @Override
    public void updateTitle(long modifiedUTCLong, String placeId) {
        // The same match as updatePlacesRelatedTableModifiedDate, but by place id only.
        write(database, "UPDATE LocalDraraRex SET tripRelatedTableModifiedUTCLong = ? WHERE tripTravelFromPlaceId = ? OR tripTravelToPlaceId = ?", modifiedUTCLong, placeId, placeId);
    }

    /** Sets the reason text of the trip last modified at the time (the id). */
    @Override
    public void updateNote(long modifiedUTCLong, String noteText) {
        // Every trip whose last-modified time equals the value is changed, so several trips may be
        // updated.
        write(database, "UPDATE LocalDraraRex SET tripReasonOwnDescription = ? WHERE tripLastModifiedUTCLong = ?", noteText, modifiedUTCLong);
    }

    @Override
    public void updateTitleAndNote(long modifiedUTCLong, String placeId, String noteText) {
        // Two separate writes. The note step matches by last-modified time, not by place.
        updateTitle(modifiedUTCLong, placeId);
        updateNote(modifiedUTCLong, noteText);
    }

    /** The fields of the trip at the time (the id) where it starts. */
    @Override
    public void updateStartFields(String placeId, String placeName, String placeLatLng, String locationDataString, long tripDateTimeUTCLong) {
        // Matches on the trip date alone, so every trip of any vehicle stamped at that exact time
        // is changed, and its route text is overwritten as well.
        write(database, "UPDATE LocalDraraRex SET tripTravelFromPlaceId = ?, tripTravelFromDescriptionManual = ?, tripTravelFromPlaceCoordsWithInfoDataString = ?, tripRouteFromToDataString = ? WHERE tripDateTimeUTCLong = ?", placeId, placeName, placeLatLng, locationDataString, tripDateTimeUTCLong);
    }

    @Override
    public void updateEndFields(String placeId, String placeName, String placeLatLng, String locationDataString, long tripDateTimeUTCLong) {
        // The end-side counterpart of updateStartFields, with the same date-only match.
        write(database, "UPDATE LocalDraraRex SET tripTravelToPlaceId = ?, tripTravelToDescriptionManual = ?, tripTravelToPlaceCoordsWithInfoDataString = ?, tripRouteFromToDataString = ? WHERE tripDateTimeUTCLong = ?", placeId, placeName, placeLatLng, locationDataString, tripDateTimeUTCLong);
    }

    @Override
    public void updateRouteFields(String startPlaceName, String endPlaceName, String tripTypeDescription, String draraRexType, long tripDateTimeUTCLong) {
        // The same date-only match; the two place texts, the type text and draraRexType are
        // replaced together.
        write(database, "UPDATE LocalDraraRex SET tripTravelFromDescriptionManual = ?, tripTravelToDescriptionManual = ?, tripTypeDescription = ?, draraRexType = ? WHERE tripDateTimeUTCLong = ?", startPlaceName, endPlaceName, tripTypeDescription, draraRexType, tripDateTimeUTCLong);
    }

    /** The trip now starts the distance earlier, from the given place text. */
    @Override
    public void updateStartDetails(String tripId, double distance, String startPlaceDescription, String startPlaceAddress, long modifiedUTCLong) {
        // The arithmetic is done in SQL on the stored value: an opening of 1000 with a distance of
        // 25 becomes 975. The place id is cleared because the start is now given as text.
        write(database, "UPDATE LocalDraraRex SET tripODOOpening = tripODOOpening - ?, tripTravelFromPlaceId = NULL, tripTravelFromDescriptionManual = ?, tripTravelFromPlaceCoordsWithInfoDataString = ?, tripLastModifiedUTCLong = ? WHERE tripId = ?", distance, startPlaceDescription, startPlaceAddress, modifiedUTCLong, tripId);
    }

    /** The trip now ends the distance later, at the given place text. */
    @Override
    public void updateEndDetails(String tripId, double distance, String endPlaceDescription, String endPlaceAddress, long modifiedUTCLong) {
        // A closing of 1200 with a distance of 25 becomes 1225; the end place id is cleared in the
        // same way.
        write(database, "UPDATE LocalDraraRex SET tripODOClosing = tripODOClosing + ?, tripTravelToPlaceId = NULL, tripTravelToDescriptionManual = ?, tripTravelToPlaceCoordsWithInfoDataString = ?, tripLastModifiedUTCLong = ? WHERE tripId = ?", distance, endPlaceDescription, endPlaceAddress, modifiedUTCLong, tripId);
    }

    @Override
    public void updateOpeningOdometer(String tripId, double odometer) {
        // Sets the value outright; no modification time is stamped.
        write(database, "UPDATE LocalDraraRex SET tripODOOpening = ? WHERE tripId = ?", odometer, tripId);
    }

    @Override
    public void updateClosingOdometer(String tripId, double odometer) {
        // Sets the value outright; no modification time is stamped.
        write(database, "UPDATE LocalDraraRex SET tripODOClosing = ? WHERE tripId = ?", odometer, tripId);
    }
}
