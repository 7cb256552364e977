package app.data.dao;

import java.util.List;

/**
 * Rows can be deleted by place id and transition together, by place id alone, or all at once.
 */
public abstract class GeoFenceLastTriggeredDao implements EntityDao {

    public abstract void deleteAll();

    public abstract void deleteByPlaceIdAndTransition(String placeId, String transition);

    public abstract void deleteByPlaceId(String placeId);

    public abstract List getAll();
}
