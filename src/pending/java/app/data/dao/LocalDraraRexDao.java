package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex;

/**
 * Contract for trip log queries, supplied by an implementing class. The Lists are raw, so the
 * compiler does not check element types.
 */
public abstract class LocalDraraRexDao implements EntityDao {

    public abstract void deleteAll();

    public abstract List getAll();


    /**
     * Returns a raw List keyed by tripKey. Callers cast the elements themselves.
     */
    public abstract List findLogsByKey(String tripKey);

    //Paging
    public abstract PagingSource getPagedLogsByKey(String tripKey);

    public abstract void deleteByKey(String key);

    public abstract void deleteByTripId(String tripId);

    /**
     * Counts logs matching the key, timestamp and trip id together.
     */
    public abstract int countLogs(String key, long logDateTimeUTCLong, String logTripId);

    public abstract int countLogsByKey(String key);

    public abstract LocalDraraRex findLogByKeyTimeAndName(String key, long logDateTimeUTCLong, String logTripId);

    public abstract List findLogsByKeyList(String tripKey);

    public abstract LocalDraraRex findLogById(String id);

    public abstract LocalDraraRex findLogByKey(String key);

    public abstract LocalDraraRex findLatestLog();

    /**
     * Methods taking a SupportSQLiteQuery run SQL built by the caller, so the caller owns its
     * correctness and bound arguments.
     */
    public abstract List findLogsByQuery(SupportSQLiteQuery query);

    //Paging
    public abstract PagingSource getPagedLogs(SupportSQLiteQuery query);

    public abstract List findLogsByQueryList(SupportSQLiteQuery query);

    public abstract LocalDraraRex findLogByQuery(SupportSQLiteQuery query);

    public abstract List findSortedLogs(SupportSQLiteQuery query);




    public abstract List findLogsInRange(String tripKey, long startTimestamp, long endTimestamp);

    public abstract List findLogsBetween(String tripKey, long startTimestamp, long endTimestamp);

    public abstract int countMatching(SupportSQLiteQuery query);

    public abstract List findLogsMatching(SupportSQLiteQuery query);

    public abstract double sumByQuery(SupportSQLiteQuery query);

    /**
     * The sums return a primitive double.
     */
    public abstract double sumDistanceInRange(String key, long fromMillis, long toMillis);

    public abstract double sumDurationInRange(String key, long fromMillis, long toMillis);

    public abstract int countByQuery(SupportSQLiteQuery query);

    public abstract int count();

    /**
     * Applies one title, note and whatHappened value to every id in the list.
     */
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

    /**
     * These updates take a long id, while findLogById takes a String.
     */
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
     * Returns LiveData, so callers observe changes rather than read the rows once.
     */
    public abstract LiveData getAllLive();
}
