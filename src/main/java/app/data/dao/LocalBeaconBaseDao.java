package app.data.dao;

/**
 * The LocalBeacon table: how many beacon regions are kept, and clearing them.
 */
public abstract class LocalBeaconBaseDao {
    public abstract int count();

    public abstract void deleteAll();
}
