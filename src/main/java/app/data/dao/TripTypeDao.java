/*
 * Abstract contract for trip-type storage. Subclasses supply the queries, observeAllLive filters
 * observeAll, and getById passes its id unchanged to getByIndex.
 */
package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripType;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

/**
 * Data access object for the LocalTripType entity
 */
public abstract class TripTypeDao implements EntityDao {

    public abstract void deleteAll();

    public abstract LocalTripType getByIndex(int tripTypePositionIndex);

    public abstract LiveData observeAll();

    public final LiveData observeAllLive(){
        // Drops any emission equal to the previous one, so observers react only when the data
        // actually changes.
        return Transformations.distinctUntilChanged(observeAll());
    }

    public abstract List<LocalTripType> getAll();


    public final LocalTripType getById(int tripTypeId) { return getByIndex(tripTypeId); }
}
