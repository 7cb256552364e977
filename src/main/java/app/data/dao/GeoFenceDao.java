/*
 * Declares the geofence reads and writes over LocalGeoFence as abstract methods, then adds final
 * aliases that only forward to them. A subclass supplies just the abstract methods, and callers
 * may use either name.
 */
package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFence;

public abstract class GeoFenceDao implements EntityDao<LocalGeoFence> {
    public abstract int getCount();

    public abstract List<LocalGeoFence> getAll();

    public abstract void deleteAll();

    public abstract void deleteByPlaceId(String placeId);

    public abstract LocalGeoFence getByPlaceId(String placeId);

    public abstract void updateDistance(String placeId, long distance);

    // The names callers use.
    public final int count() { return getCount(); }

    public final void deleteById(String placeId) { deleteByPlaceId(placeId); }

    public final LocalGeoFence getById(String placeId) { return getByPlaceId(placeId); }

    public final List<LocalGeoFence> getLocalGeoFences() { return getAll(); }
}
