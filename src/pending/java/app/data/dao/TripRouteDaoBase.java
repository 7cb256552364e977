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
}
