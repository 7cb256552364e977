/*
 * Builds a TripType model by copying the id and description from a stored trip type entity.
 * INSTANCE is a stateless singleton.
 */
package app.mapper;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripType;
import za.co.elrebex.triplogbookandroid.models.TripType;

public final class TripTypeMapper {
    public static final TripTypeMapper INSTANCE = new TripTypeMapper();

    public static TripType toTripType(LocalTripType entity) {
        return new TripType(
                entity.getTripTypeId(),
                entity.getTripTypeDescription());
    }
}
