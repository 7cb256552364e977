package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripReason;
import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.LiveData;

/**
 * updateReason takes currentReason before previousReason. Both are Strings, so swapped arguments
 * still compile.
 */
public abstract class TripReasonDao implements EntityDao<LocalTripReason> {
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

    public abstract int updateReason(String currentReason, String previousReason);


    public abstract void delete(LocalTripReason reason);

    public final LocalTripReason getTripReasonById(String reasonId) {
        return findReason(reasonId);
    }
}
