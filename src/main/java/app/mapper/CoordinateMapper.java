/*
 * Builds a PlaceType model from a stored place type by copying its id and description.
 */
package app.mapper;

import app.model.LocalPlaceType;
import app.model2.PlaceType;

public final class CoordinateMapper {
    public static final CoordinateMapper instance = new CoordinateMapper();

    public final PlaceType toModel(LocalPlaceType entity) {
        return new PlaceType(entity.getPlaceTypeId(), entity.getPlaceTypeDescription());
    }
}
