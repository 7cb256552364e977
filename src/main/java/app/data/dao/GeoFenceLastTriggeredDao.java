package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFenceLastTriggered;

/**
 * Rows can be deleted by place id and transition together, by place id alone, or all at once.
 */
public abstract class GeoFenceLastTriggeredDao implements EntityDao {

    public abstract void deleteAll();

    public abstract void deleteByPlaceIdAndTransition(String placeId, String transition);

    public abstract void deleteByPlaceId(String placeId);

    public abstract List<LocalGeoFenceLastTriggered> getAll();

    // The names callers use: one row per fence and transition, replaced when it triggers again.
    public final void deleteForFenceId(String placeId) { deleteByPlaceId(placeId); }

    public final void updateTransition(String placeId, String transition) { deleteByPlaceIdAndTransition(placeId, transition); }
}
