/*
 * Declares the queries for LocalConduct rows, which tie a string key to a count and a last date.
 * The final aliases countByKey and updateConductFields forward to getCountByKey and
 * updateCountAndDate, so implementations supply only the abstract methods.
 */
package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalConduct;

public abstract class ConductDao implements EntityDao<LocalConduct> {

    public abstract List<LocalConduct> getAll();

    public abstract void deleteAll();

    public abstract int getCountByKey(String key);

    public abstract void incrementCount(String key, long newDate);

    public abstract void updateCountAndDate(String key, int newCount, long newDate);

    // The names callers use.
    public final int countByKey(String key) { return getCountByKey(key); }

    public final void updateConductFields(String key, int count, long dateUTCLong) { updateCountAndDate(key, count, dateUTCLong); }

    /** The key keeps its count; only its last date changes. */
    public abstract void updateLastDate(String key, long dateUTCLong);
}
