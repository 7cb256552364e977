/*
 * Converts a trip in progress between its stored row and the in-memory model. toModel parses the
 * two JSON coordinate strings, rebuilds the enums from their stored names and turns zero-valued
 * long-running-trip fields into null. toLocal reverses this: it writes coordinates back as JSON,
 * keeps only ids for the places and vehicle, and stores unset long-running fields as zero. Places
 * and vehicle are not loaded here; toModel receives them already resolved, and they may be null.
 */
package app.mapper;

import app.model2.TripInProgress;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgress;
import za.co.elrebex.triplogbookandroid.models.Place;
import za.co.elrebex.triplogbookandroid.models.DraraRexPlaceCoordsWithInfo;
import za.co.elrebex.triplogbookandroid.models.Vehicle;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class TripInProgressMapper {
    public static final TripInProgressMapper instance = new TripInProgressMapper();

    /**
     * The caller resolves the places and vehicle, for example from the ids toLocal stores, and
     * they are attached exactly as passed.
     */
    public static TripInProgress toModel(LocalTripInProgress entity, Place tripFromPlace, Place tripToPlace, Vehicle tripVehicle) {
        DraraRexPlaceCoordsWithInfo tripFromPlaceCoordsWithInfo;
        DraraRexPlaceCoordsWithInfo tripToPlaceCoordsWithInfo;
        Intrinsics.checkNotNullParameter(entity, "entity");
        String tripFromPlaceCoordsWithInfoDataString = entity.getTripFromPlaceCoordsWithInfoDataString();
        // A null JSON string means no coordinates were stored and maps to null instead of being
        // parsed.
        if (tripFromPlaceCoordsWithInfoDataString != null) {
            tripFromPlaceCoordsWithInfo = DraraRexPlaceCoordsWithInfo.Companion.fromJson(tripFromPlaceCoordsWithInfoDataString);
        } else {
            tripFromPlaceCoordsWithInfo = null;
        }
        String tripToPlaceCoordsWithInfoDataString = entity.getTripToPlaceCoordsWithInfoDataString();
        if (tripToPlaceCoordsWithInfoDataString != null) {
            tripToPlaceCoordsWithInfo = DraraRexPlaceCoordsWithInfo.Companion.fromJson(tripToPlaceCoordsWithInfoDataString);
        } else {
            tripToPlaceCoordsWithInfo = null;
        }
        Long storedLastNotifiedDateTime = entity.getLastNotifiedUserAboutLongRunningTripDateTimeUTCLong();
        // A stored 0 means not set and becomes null, while null or any other value passes through.
        // The next three entity fields are primitive, so 0 or 0.0 is their only way to mean unset.
        // As a result, a real latitude or longitude of exactly 0.0 also reads back as null.
        Long lastNotifiedUserAboutLongRunningTripDateTimeUTCLong = (storedLastNotifiedDateTime == null || storedLastNotifiedDateTime.longValue() != 0) ? entity.getLastNotifiedUserAboutLongRunningTripDateTimeUTCLong() : null;
        Long lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong = entity.getLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong() != 0 ? Long.valueOf(entity.getLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong()) : null;
        Double lastEvalutedLatitude = entity.getLastEvalutedLongRunningTripCreatePlaceLatitude() != 0.0d ? Double.valueOf(entity.getLastEvalutedLongRunningTripCreatePlaceLatitude()) : null;
        Double lastEvalutedLongitude = entity.getLastEvalutedLongRunningTripCreatePlaceLongitude() != 0.0d ? Double.valueOf(entity.getLastEvalutedLongRunningTripCreatePlaceLongitude()) : null;
        // Enum valueOf needs the exact constant name and throws IllegalArgumentException
        // otherwise. toLocal writes these two fields from getValue(), so a round trip relies on
        // each value matching its constant name.
        return new TripInProgress(entity.getTripInProgressId(), entity.getTripStartDateTimeUTCLong(), entity.getTripUserId(), tripVehicle, entity.getTripODOOpen(), tripFromPlace, entity.getTripFromPlaceManualDescription(), tripFromPlaceCoordsWithInfo, tripToPlace, entity.getTripToPlaceManualDescription(), tripToPlaceCoordsWithInfo, ProjectConstants.EnumTripInProgressStartedBy.valueOf(entity.getTripStartedBy()), entity.getTripIsLiveTracked(), ProjectConstants.EnumDraraRexType.valueOf(entity.getDraraRexType()), lastNotifiedUserAboutLongRunningTripDateTimeUTCLong, lastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong, lastEvalutedLatitude, lastEvalutedLongitude, entity.getTalkToUserAboutLongRunningTrip());
    }

    /**
     * Only ids are stored for the places and vehicle, and the two arguments after the opening
     * odometer are always written as null.
     */
    public static LocalTripInProgress toLocal(TripInProgress modelItem) {
        Vehicle tripVehicle;
        Intrinsics.checkNotNullParameter(modelItem, "modelItem");
        DraraRexPlaceCoordsWithInfo tripFromPlaceCoordsWithInfo = modelItem.getTripFromPlaceCoordsWithInfo();
        String vehicleId = null;
        String tripFromPlaceCoordsWithInfoDataString = tripFromPlaceCoordsWithInfo != null ? tripFromPlaceCoordsWithInfo.toJson() : null;
        DraraRexPlaceCoordsWithInfo tripToPlaceCoordsWithInfo = modelItem.getTripToPlaceCoordsWithInfo();
        String tripToPlaceCoordsWithInfoDataString = tripToPlaceCoordsWithInfo != null ? tripToPlaceCoordsWithInfo.toJson() : null;
        String tripInProgressId = modelItem.getTripInProgressId();
        Place tripFromPlace = modelItem.getTripFromPlace();
        String fromPlaceId = tripFromPlace != null ? tripFromPlace.getPlaceId() : null;
        String tripFromPlaceManualDescription = modelItem.getTripFromPlaceManualDescription();
        Double tripODOOpen = modelItem.getTripODOOpen();
        // Without an opening odometer, the vehicle's current odometer is stored when a vehicle is
        // present; otherwise the value stays null.
        if (tripODOOpen == null && (tripVehicle = modelItem.getTripVehicle()) != null) {
            tripODOOpen = tripVehicle.getCurrentOdometer();
        }
        long tripStartDateTimeUTCLong = modelItem.getTripStartDateTimeUTCLong();
        String tripStartedBy = modelItem.getTripStartedBy().getValue();
        Place tripToPlace = modelItem.getTripToPlace();
        String toPlaceId = tripToPlace != null ? tripToPlace.getPlaceId() : null;
        String tripToPlaceManualDescription = modelItem.getTripToPlaceManualDescription();
        String tripUserId = modelItem.getTripUserId();
        Vehicle currentTripVehicle = modelItem.getTripVehicle();
        if (currentTripVehicle != null) {
            vehicleId = currentTripVehicle.getVehicleId();
        }
        String draraRexType = modelItem.getDraraRexType().getValue();
        Long lastNotifiedUserAboutLongRunningTripDateTimeUTCLong = modelItem.getLastNotifiedUserAboutLongRunningTripDateTimeUTCLong();
        boolean talkToUserAboutLongRunningTrip = modelItem.getTalkToUserAboutLongRunningTrip();
        Long lastEvalutedDateTime = modelItem.getLastEvalutedLongRunningTripCreatePlaceDateTimeUTCLong();
        // Null long-running values are stored as 0 and toModel reads them back as null, so unset
        // values survive a round trip. The last-notified time is stored as the nullable value
        // unchanged.
        long lastEvalutedDateTimeValue = lastEvalutedDateTime != null ? lastEvalutedDateTime.longValue() : 0L;
        Double lastEvalutedLatitude = modelItem.getLastEvalutedLongRunningTripCreatePlaceLatitude();
        double lastEvalutedLatitudeValue = lastEvalutedLatitude != null ? lastEvalutedLatitude.doubleValue() : 0.0d;
        Double lastEvalutedLongitude = modelItem.getLastEvalutedLongRunningTripCreatePlaceLongitude();
        double lastEvalutedLongitudeValue = lastEvalutedLongitude != null ? lastEvalutedLongitude.doubleValue() : 0.0d;
        return new LocalTripInProgress(tripInProgressId, fromPlaceId, tripFromPlaceManualDescription, tripFromPlaceCoordsWithInfoDataString, tripODOOpen, null, null, tripStartDateTimeUTCLong, tripStartedBy, toPlaceId, tripToPlaceManualDescription, tripToPlaceCoordsWithInfoDataString, tripUserId, vehicleId, modelItem.getTripIsLiveTracked(), draraRexType, lastNotifiedUserAboutLongRunningTripDateTimeUTCLong, talkToUserAboutLongRunningTrip, lastEvalutedDateTimeValue, lastEvalutedLatitudeValue, lastEvalutedLongitudeValue);
    }
}
