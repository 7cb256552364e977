/*
 * Declares the reads, counts, sums and updates on LocalDraraRex records, keyed by trip key or
 * vehicle id, log time and odometer value, and leaves their bodies to a subclass. Several read
 * styles coexist: plain lists, single records, LiveData for observers, PagingSource for paged
 * lists, and SupportSQLiteQuery parameters for SQL built at run time. The final methods near the
 * end give callers other names, either delegating straight to an abstract method or first wrapping
 * a SQL string in a SimpleSQLiteQuery.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex;
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypoint;

/**
 * Typed on LocalDraraRex through EntityDao, yet many queries here return a raw List, so callers
 * get no element type check and must cast what they read.
 */
public abstract class LocalDraraRexDao implements EntityDao<LocalDraraRex> {

    public abstract void deleteAll();

    public abstract List getAll();


    public abstract List findLogsByKey(String tripKey);

    //Paging
    public abstract PagingSource getPagedLogsByKey(String tripKey);

    public abstract void deleteByKey(String key);

    public abstract void deleteByTripId(String tripId);

    public abstract int countLogs(String key, long logDateTimeUTCLong, String logTripId);

    public abstract int countLogsByKey(String key);

    public abstract LocalDraraRex findLogByKeyTimeAndName(String key, long logDateTimeUTCLong, String logTripId);

    public abstract List findLogsByKeyList(String tripKey);

    public abstract LocalDraraRex findLogById(String id);

    public abstract LocalDraraRex findLogByKey(String key);

    public abstract LocalDraraRex findLatestLog();

    /**
     * Methods taking a SupportSQLiteQuery run whatever SQL and bind arguments the caller built;
     * that SQL alone decides which rows come back, and its selected columns must fit the declared
     * return type, such as LocalDraraRex rows for the list forms or one number for sums and
     * counts.
     */
    public abstract List findLogsByQuery(SupportSQLiteQuery query);

    //Paging
    public abstract PagingSource getPagedLogs(SupportSQLiteQuery query);

    public abstract List findLogsByQueryList(SupportSQLiteQuery query);

    public abstract LocalDraraRex findLogByQuery(SupportSQLiteQuery query);

    public abstract List findSortedLogs(SupportSQLiteQuery query);




    public abstract List findLogsInRange(String tripKey, long startTimestamp, long endTimestamp);

    /**
     * Same parameters as findLogsInRange but with a typed list, so no cast is needed at the call
     * site.
     */
    public abstract List<LocalDraraRex> findLogsBetween(String tripKey, long startTimestamp, long endTimestamp);

    public abstract int countMatching(SupportSQLiteQuery query);

    public abstract List<String> findLogsMatching(SupportSQLiteQuery query);

    public abstract double sumByQuery(SupportSQLiteQuery query);

    public abstract double sumDistanceInRange(String key, long fromMillis, long toMillis);

    public abstract double sumDurationInRange(String key, long fromMillis, long toMillis);

    public abstract int countByQuery(SupportSQLiteQuery query);

    public abstract int count();

    public abstract void updateFieldsByIds(List ids, String title, String noteText, long whatHappened);

    public abstract LocalDraraRex findLogByKeyAndTime(String tripKey, long logDateTimeUTCLong);

    public abstract LocalDraraRex findLogByKeyTimeAndEnd(String tripKey, long logDateTimeUTCLong
    );

    public abstract LocalDraraRex findLogByKeyTimeAndStart(String tripKey, long logDateTimeUTCLong
    );

    public abstract LocalDraraRex findLogByKeyTimeAndTag(String tripKey, long logDateTimeUTCLong, String logTripId
    );

    public abstract List findLogsByKeyTimeAndTag(String tripKey, long logDateTimeUTCLong, String logTripId);

    public abstract List findLogsByKeyAndTime(String tripKey, long logDateTimeUTCLong);

    public abstract List findLogsByIds(List ids);

    public abstract void updateTitle(long id, String title);

    public abstract void updateTitleAndNote(long id, String title, String noteText);

    public abstract void updateNote(long id, String noteText);

    public abstract void updateStartFields(String placeId, String placeName, String placeLatLng, String locationDataString, long logId);

    public abstract void updateEndFields(String placeId, String placeName, String placeLatLng, String locationDataString, long logId);

    public abstract void updateRouteFields(String startPlaceName, String endPlaceName, String logType, String logCategory, long logId);

    public abstract void updateStartDetails(String tripKey, double odometer, String placeId, String description, long logDateTimeUTCLong);

    public abstract void updateEndDetails(String tripKey, double odometer, String placeId, String description, long logDateTimeUTCLong);

    public abstract LocalDraraRex findLogByKeyAndDistance(String key, double distance);

    public abstract LocalDraraRex findLogByKeyAndOdometer(String key, double odo);

    /**
     * LiveData lets an observer receive the current rows and later changes without polling.
     */
    public abstract LiveData getAllLive();

    // The names callers use.
    public abstract void delete(LocalDraraRex trip);

    /**
     * Observable form of the count; getCount just below returns the number once.
     */
    public abstract LiveData<Integer> liveCount();

    /**
     * Runs count() on each call rather than keeping a cached value.
     */
    public final int getCount() { return count(); }

    public abstract LocalDraraRex getTripById(String tripId);

    public abstract List<LocalDraraRex> getLogs(SupportSQLiteQuery query);

    /**
     * getTripsForQuery and getTopFuelLogs both pass the query to getLogs unchanged, so which trips
     * or fuel logs come back depends only on the SQL the caller supplies.
     */
    public final List<LocalDraraRex> getTripsForQuery(SupportSQLiteQuery query) { return getLogs(query); }

    public final List<LocalDraraRex> getTopFuelLogs(SupportSQLiteQuery query) { return getLogs(query); }

    /**
     * These String overloads wrap the text in a SimpleSQLiteQuery with no bind arguments, so any
     * values must already be written into the SQL string; each then calls the SupportSQLiteQuery
     * method of the same name.
     */
    public final LocalDraraRex findLogByQuery(String query) { return findLogByQuery(new SimpleSQLiteQuery(query)); }

    public final double sumByQuery(String query) { return sumByQuery(new SimpleSQLiteQuery(query)); }

    public final int countByQuery(String query) { return countByQuery(new SimpleSQLiteQuery(query)); }

    public final int deleteAndCount(String vehicleId) { return countLogsByKey(vehicleId); }

    public abstract int countTripsForVehicleOnDateExcludingTrip(String vehicleId, long tripDateTimeUTCLong, String excludeTripId);

    public abstract LocalDraraRex getLatestTripForVehicle(String vehicleId);

    public abstract List<LocalDraraRex> getLastTripBeforeDate(String vehicleId, long tripDateTimeUTCLong);

    public abstract List<LocalDraraRex> getLastTripBeforeDateExcludingTrip(String vehicleId, long tripDateTimeUTCLong, String excludeTripId);

    public abstract LocalDraraRex getPreviousTrip(String vehicleId, long tripDateTimeUTCLong);

    public abstract LocalDraraRex getPreviousTripExcludingTrip(String vehicleId, long tripDateTimeUTCLong, String excludeTripId);

    public abstract LocalDraraRex getNextTripAfterDate(String vehicleId, long tripDateTimeUTCLong);

    public abstract LocalDraraRex getNextTripAfterDateExcludingTrip(String vehicleId, long tripDateTimeUTCLong, String excludeTripId);

    public abstract LocalDraraRex getPriorDraraRex(String vehicleId, double odometer);

    public abstract LocalDraraRex getSubsequentDraraRex(String vehicleId, double odometer);

    public abstract LocalDraraRex getSubsequentTripForGap(String vehicleId, double odometer);

    public abstract double getRepairTotalForVehicle(String vehicleId, long fromUTCLong, long toUTCLong);

    public abstract double getFuelTotalForVehicle(String vehicleId, long fromUTCLong, long toUTCLong);

    public abstract List<LocalDraraRex> getFuelLogsForVehicle(String vehicleId, long fromUTCLong, long toUTCLong);

    public abstract List<LocalDraraRex> getAllFuelLogsForVehicle(String vehicleId);

    public abstract List<LocalDraraRexRouteWaypoint> getRouteWaypointsForVehicle(String vehicleId);

    public abstract List<LocalDraraRex> getTripsForWaypoints(List<LocalDraraRexRouteWaypoint> waypoints);

    public abstract void updateRoute(List<LocalDraraRex> trips, String modifiedById, String modifiedByName, long modifiedUTCLong);

    public abstract void updateTripRelatedTableModifiedDate(long modifiedUTCLong, String tripId);

    public abstract void updatePlacesRelatedTableModifiedDate(long modifiedUTCLong, String placeId, String placeName);

    public abstract void updateTripsPlaceDescription(String placeId, String description, String modifiedById, String modifiedByName, long modifiedUTCLong);

    public abstract void updateTripsPlaceIdReferences(String placeId, String description, String modifiedById, String modifiedByName, long modifiedUTCLong);

    // One trip's odometer readings, as merging the gap between two trips sets them.
    public abstract void updateOpeningOdometer(String tripId, double odometer);

    public abstract void updateClosingOdometer(String tripId, double odometer);
}
