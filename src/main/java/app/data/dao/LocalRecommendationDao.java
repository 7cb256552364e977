package app.data.dao;

import java.util.List;

import za.co.elrebex.triplogbookandroid.data.entities.LocalRecommendation;

/**
 * The LocalRecommendation table, one row per recommendation type. insert returns -1 when the type
 * is already stored.
 */
public abstract class LocalRecommendationDao implements BaseDao<LocalRecommendation> {
    public abstract List<LocalRecommendation> getAll();

    public abstract LocalRecommendation getByTypeKey(String typeKey);

    public abstract void updateIsStillValid(String typeKey, boolean isStillValid);

    public abstract void updateIsStillValidForVehicle(String vehicleId, String typeKey);

    public abstract void deleteInvalidOlderThan(long dateTimeUTCLong);

    public abstract void deleteForVehicleId(String vehicleId);

    public abstract void deleteAll();
}
