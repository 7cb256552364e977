/*
 * Declares the LocalTripReason queries and wraps them in final methods, each of which only
 * forwards its arguments to one abstract query. Observation goes through Flow or LiveData,
 * one-shot reads return lists or single entities, and the counts return int. Several wrappers
 * forward to the same query, so changing one abstract method changes the behaviour of every
 * wrapper built on it.
 */
package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripReason;
import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.LiveData;

public abstract class TripReasonDao implements EntityDao<LocalTripReason> {
    /**
     * Declared as a raw Flow. observeAll casts it, so whatever it emits must really be lists of
     * LocalTripReason.
     */
    public abstract Flow getReasonsFactory();

    public abstract LiveData getAllReasonsLive();

    public abstract Flow getFilteredReasonsFactory(String filter);

    public abstract List<LocalTripReason> getAllReasons();

    public abstract void deleteAll();

    public abstract void deleteReason(String reason);

    public abstract LocalTripReason findReason(String reason);

    public abstract LocalTripReason findReasonById(String id);

    public abstract void updateReasonTime(String reasonId, long time);

    public abstract int count();

    public abstract int countReasonsLike(String filter);

    /**
     * Both countByDescriptionAndId and countTripReasonForDescriptionIgnoreReasonId return this int
     * unchanged.
     */
    public abstract int updateReason(String currentReason, String previousReason);


    public abstract void delete(LocalTripReason reason);

    /**
     * Forwards to findReason, the same query used by getById and getLocalTripReasonForId.
     */
    public final LocalTripReason getTripReasonById(String reasonId) {
        return findReason(reasonId);
    }

    // The names callers use. A reason is found by id (findReason) or by its exact description
    // (findReasonById); the description counts take the description first, then the id to leave
    // out (updateReason).
    @SuppressWarnings("unchecked")
    public final Flow<List<LocalTripReason>> observeAll() { return (Flow<List<LocalTripReason>>) getReasonsFactory(); }

    /**
     * Unchecked cast. Because of erasure it never fails here; an element of the wrong type only
     * surfaces as a ClassCastException when items are read.
     */
    @SuppressWarnings("unchecked")
    public final Flow<List<LocalTripReason>> observeByQuery(String filter) { return (Flow<List<LocalTripReason>>) getFilteredReasonsFactory(filter); }

    public final List<LocalTripReason> getAll() { return getAllReasons(); }

    public final List<LocalTripReason> getTripReasons() { return getAllReasons(); }

    public final LocalTripReason getById(String reasonId) { return findReason(reasonId); }

    public final LocalTripReason getLocalTripReasonForId(String reasonId) { return findReason(reasonId); }

    public final LocalTripReason getLocalTripReasonWithDescription(String description) { return findReasonById(description); }

    public final int countLocalTripReasons() { return count(); }

    public final int countByDescription(String description) { return countReasonsLike(description); }

    public final int countTripReasonForDescription(String description) { return countReasonsLike(description); }

    public final int countByDescriptionAndId(String description, String excludeReasonId) { return updateReason(description, excludeReasonId); }

    public final int countTripReasonForDescriptionIgnoreReasonId(String description, String excludeReasonId) { return updateReason(description, excludeReasonId); }

    /**
     * insert is inherited from EntityDao, and its long result is returned unchanged.
     */
    public final long insertTripReason(LocalTripReason reason) { return insert(reason); }

    public final void deleteLocalTripReason(String reasonId) { deleteReason(reasonId); }

    public final void deleteAllLocalTripReasons() { deleteAll(); }

    /**
     * Passes both values to updateReasonTime in the same order.
     */
    public final void updateRelatedTableModifiedUtc(String reasonId, long modifiedUTCLong) { updateReasonTime(reasonId, modifiedUTCLong); }
}
