/*
 * Abstract data access contract for the last-location record: subclasses supply deleteAll and
 * getRelatedActivity, and getLastLocationRelatedActivity only forwards to getRelatedActivity.
 */
package app.data.dao;

import za.co.elrebex.triplogbookandroid.data.entities.LocalLastLocationRelatedActivity;

public abstract class LastLocationDao implements EntityDao {

    public abstract void deleteAll();

    public abstract LocalLastLocationRelatedActivity getRelatedActivity();


    // The names callers use.
    public final LocalLastLocationRelatedActivity getLastLocationRelatedActivity() { return getRelatedActivity(); }
}
