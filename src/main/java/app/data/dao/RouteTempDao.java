package app.data.dao;

import app.model.LocalTripInitialize;

/**
 * Adds a single-object read and a clear-all on top of EntityDao.
 */
public abstract class RouteTempDao implements EntityDao<LocalTripInitialize> {
    public abstract LocalTripInitialize getRouteFlow();

    public abstract void clearAll();

    // The trip-initialise repository's names for the same read and clear.
    public final LocalTripInitialize get() {
        return getRouteFlow();
    }

    public final void clear() {
        clearAll();
    }
}
