package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalConduct;

public abstract class ConductDao implements EntityDao<LocalConduct> {

    public abstract List<LocalConduct> getAll();

    public abstract void deleteAll();

    public abstract int getCountByKey(String key);

    /**
     * Adds one to the stored count for key and sets its last date to newDate.
     */
    public abstract void incrementCount(String key, long newDate);

    public abstract void updateCountAndDate(String key, int newCount, long newDate);
}
