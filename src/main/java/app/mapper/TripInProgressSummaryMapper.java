/*
 * Assembles a trip-initialisation model from a stored row plus its vehicle and optional start
 * place. JSON location info is parsed when present. The place and vehicle go through
 * TransformPlace and TransformVehicle, and the stored started-by name is turned back into its enum
 * constant.
 */
package app.mapper;

import app.model.LocalTripInitialize;
import app.model2.TripInitialize;
import kotlin.jvm.internal.Intrinsics;
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo;
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace;
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle;
import za.co.elrebex.triplogbookandroid.data.transformers.TransformPlace;
import za.co.elrebex.triplogbookandroid.data.transformers.TransformVehicle;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class TripInProgressSummaryMapper {
    public static final TripInProgressSummaryMapper instance = new TripInProgressSummaryMapper();

    /**
     * localVehicle is required, and a null localPlace gives a model without a place. A started-by
     * string that is not an enum constant name makes valueOf throw IllegalArgumentException.
     */
    public final TripInitialize toModel(LocalTripInitialize entity, LocalVehicle localVehicle, LocalPlace localPlace) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        Intrinsics.checkNotNullParameter(localVehicle, "localVehicle");
        LibraryLocationExtractedLocationInfo locationInfo;
        // A null location string leaves the location info null instead of being parsed.
        if (entity.getInitLocationInfoDataString() != null) {
            LibraryLocationExtractedLocationInfo.Companion companion = LibraryLocationExtractedLocationInfo.Companion;
            String initLocationInfoDataString = entity.getInitLocationInfoDataString();
            Intrinsics.checkNotNull(initLocationInfoDataString);
            locationInfo = companion.fromJson(initLocationInfoDataString);
        } else {
            locationInfo = null;
        }
        return new TripInitialize(entity.getInitDateTimeUtcLong(), entity.getInitFromPlaceDescription(), localPlace != null ? TransformPlace.INSTANCE.toModel(localPlace, null) : null, entity.getInitFromPlaceLatitude(), entity.getInitFromPlaceLongitude(), locationInfo, ProjectConstants.EnumTripInProgressStartedBy.valueOf(entity.getInitStartedBy()), TransformVehicle.INSTANCE.toModel(localVehicle, null), entity.getInitVehicleOdo());
    }
}
