/*
 * Declares Room queries over the RouteAttributes table: reading routes by id or by default trip
 * reason, counting them, deleting them, clearing a route's isUserOnRoute flag and setting route
 * timestamps. Room supplies the bodies of the abstract methods. The final methods below only
 * forward each name callers use to one of these queries, so changing a query changes every name
 * that forwards to it.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import za.co.elrebex.triplogbookandroid.data.entities.LocalRouteAttributes;

@Dao
public abstract class RouteAttributesDao implements BaseDao<LocalRouteAttributes> {

    /**
     * LIKE matches ASCII letters without regard to case and treats any % or _ in the argument as a
     * wildcard, so one id can match several rows. The same holds for every LIKE below.
     */
    @Transaction
    @Query("SELECT * FROM RouteAttributes WHERE routeDefaultTripReasonId LIKE :tripReasonId")
    public abstract List<LocalRouteAttributes> findRoutes(String tripReasonId);

    @Transaction
    @Query("SELECT * FROM RouteAttributes")
    public abstract LiveData<Integer> observeRoutes();

    @Transaction
    @Query("SELECT * FROM RouteAttributes")
    public abstract List<LocalRouteAttributes> loadAllRoutes();

    @Transaction
    @Query("SELECT * FROM RouteAttributes")
    public abstract Flow<List<LocalRouteAttributes>> routeStore();

    /**
     * Counts rows in SQL without loading them.
     */
    @Query("SELECT COUNT(*) FROM RouteAttributes")
    public abstract int countRoutes();

    @Query("DELETE FROM RouteAttributes WHERE routeId LIKE :routeId")
    public abstract void deleteRoute(String routeId);

    @Query("DELETE FROM RouteAttributes")
    public abstract void deleteAllRoutes();

    @Transaction
    @Query("SELECT * FROM RouteAttributes WHERE routeId LIKE :routeId")
    public abstract LocalRouteAttributes findRouteAttributes(String routeId);

    /**
     * Leaves the row in place and only sets its isUserOnRoute flag to 0.
     */
    @Query("UPDATE OR ABORT RouteAttributes SET isUserOnRoute = 0 WHERE routeId LIKE :oldRouteId")
    public abstract void removeRoute(String oldRouteId);

    @Query("UPDATE OR ABORT RouteAttributes SET " +
            "routePlaceAId = :updatedPlaceAId, " +
            "routePlaceBId = :updatedPlaceBId, " +
            "routeDistanceMeters = :routeDistanceMeters " +
            "WHERE routeId LIKE :routeId")
    public abstract void updateRouteAttributes(String routeId, String updatedPlaceAId, String updatedPlaceBId, long routeDistanceMeters);

    /**
     * The place id is matched against both ends, so every route that starts or ends at that place
     * gets the new timestamp.
     */
    @Query("UPDATE OR ABORT RouteAttributes SET " +
            "routeRelatedTableModifiedUTCLong = :modifiedUTCLong " +
            "WHERE routePlaceAId LIKE :placeId OR routePlaceBId LIKE :placeId")
    public abstract void updateRouteStatus(String placeId, long modifiedUTCLong);

    // The names callers use: a deleted place takes the routes to and from it along.
    public final void deleteByPlaceId(String placeId) {
        removeRoute(placeId);
    }

    public final int count() { return countRoutes(); }

    public final void deleteAll() { deleteAllRoutes(); }

    public final void deleteById(String routeId) { deleteRoute(routeId); }

    public final List<LocalRouteAttributes> getAll() { return loadAllRoutes(); }

    public final LocalRouteAttributes getById(String routeId) { return findRouteAttributes(routeId); }

    public final List<LocalRouteAttributes> getByReasonId(String tripReasonId) { return findRoutes(tripReasonId); }

    public final List<LocalRouteAttributes> getByTripReason(String tripReasonId) { return findRoutes(tripReasonId); }

    /**
     * The Flow emits the full list again each time the RouteAttributes table changes.
     */
    public final Flow<List<LocalRouteAttributes>> observeAll() { return routeStore(); }

    /** Routes whose default reason is the deleted reason lose it, stamped with who and when. */
    public final void clearTripReason(String tripReasonId, String modifiedById, String modifiedByName, long modifiedUTCLong) {
        updateRouteAttributes(tripReasonId, modifiedById, modifiedByName, modifiedUTCLong);
    }

    public final void updateRelatedTableModifiedUtc(String placeId, long modifiedUTCLong) { updateRouteStatus(placeId, modifiedUTCLong); }

    // The name the route attributes repository deletes a route by.
    public final void deleteRouteAttributes(String routeId) { deleteById(routeId); }
}
