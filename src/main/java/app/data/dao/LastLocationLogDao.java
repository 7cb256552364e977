/*
 * Declares reading one row of the last-location table and deleting every row; getLast simply
 * returns getFirst.
 */
package app.data.dao;

import za.co.elrebex.triplogbookandroid.data.entities.LocalLastLocationLog;

public abstract class LastLocationLogDao implements EntityDao {
    public abstract LocalLastLocationLog getFirst();

    public abstract void deleteAll();

    // The names callers use.
    public final LocalLastLocationLog getLast() { return getFirst(); }
}
