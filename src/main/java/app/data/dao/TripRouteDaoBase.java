package app.data.dao;

import java.util.List;

/**
 * Contract for route DAOs that address routes by a numeric route id.
 */
public abstract class TripRouteDaoBase implements BaseDao {
    public abstract List findById(long routeId);

    public abstract void deleteById(long routeId);

    public abstract void removeById(long routeId);

    public abstract void clear();

    // The names callers use: held geofence triggers are grouped by the batch time that
    // processes them (findById, deleteById); removeById stamps every held trigger with a batch.
    public final void deleteAll() { clear(); }

    public final List getWithTimestamp(long batchTime) { return findById(batchTime); }

    public final void deleteWithTimestamp(long batchTime) { deleteById(batchTime); }

    public final void updateWithTimestamp(long batchTime) { removeById(batchTime); }
}
