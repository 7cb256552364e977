package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripType;

/**
 * Data access object for the LocalTripType entity
 */
public abstract class TripTypeDao implements EntityDao<LocalTripType> {

    public abstract void deleteAll();

    public abstract LocalTripType getByIndex(int tripTypePositionIndex);

    public abstract androidx.lifecycle.l_2 observeAll();

    /**
     * Declared final, so subclasses supply observeAll only; this method always delegates to
     * observeAll for its source.
     */
    public final androidx.lifecycle.l_2 observeAllLive(){
        return E5.d_2.b(observeAll());
    }

    public abstract List<LocalTripType> getAll();

}
