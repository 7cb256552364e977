/*
 * Builds the internal recommendation model from a stored recommendation, copying its type key,
 * time, validity flag, parameter JSON and vehicle id. The vehicle name is not read from the
 * entity; the caller supplies it.
 */
package app.mapper;

import app.model.LocalRecommendationInternal;
import za.co.elrebex.triplogbookandroid.data.entities.LocalRecommendation;

public final class RecommendationMapper {
    public static final RecommendationMapper instance = new RecommendationMapper();

    public final LocalRecommendationInternal toModel(LocalRecommendation localEntity, String vehicleName) {
        return new LocalRecommendationInternal(
                localEntity.getRecommendationTypeKey(),
                localEntity.getRecommendationDateTimeUTCLong(),
				localEntity.getRecommendationIsStillValid(),
				localEntity.getRecommendationParameterJson(),
				localEntity.getRecommendationVehicleId(),
				vehicleName);
    }
}
