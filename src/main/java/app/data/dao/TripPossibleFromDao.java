/*
 * Declares reading the first LocalTripPossibleFrom row and deleting every row.
 */
package app.data.dao;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripPossibleFrom;

public abstract class TripPossibleFromDao implements EntityDao {
    public abstract LocalTripPossibleFrom getFirst();

    public abstract void deleteAll();
}
