package app.data.dao;

import app.model.LocalTripInitialize;

/**
 * Adds a single-object read and a clear-all on top of EntityDao.
 */
public abstract class RouteTempDao implements EntityDao<LocalTripInitialize> {
    public abstract LocalTripInitialize getRouteFlow();

    public abstract void clearAll();
}
