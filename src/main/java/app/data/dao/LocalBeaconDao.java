/*
 * Counts and clears the LocalBeacon table through DaoSupport. The count runs as a plain query; the
 * delete runs in its own transaction.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room access for LocalBeacon.
 */
public final class LocalBeaconDao extends LocalBeaconBaseDao {
    public final RoomDatabase database;

    public LocalBeaconDao(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Every column is read with cursor getters, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public int count() {
        // COUNT(*) comes back through DaoSupport.number as a double and is narrowed to int.
        return (int) DaoSupport.number(database, "SELECT COUNT(*) FROM LocalBeacon");
    }

    @Override
    public void deleteAll() {
        DaoSupport.write(database, "DELETE FROM LocalBeacon");
    }
}
