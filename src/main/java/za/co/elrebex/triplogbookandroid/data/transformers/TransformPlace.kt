/*
 * Maps a LocalPlace row to a Place model and back, and turns a model into one bar of the places
 * chart. Two fields change name on the way: the row's radius and last-updated time become the
 * model's radius-in-meters and last-modified time. The chart threshold is the share times a
 * hundred. At 0.4 the cut is 40, so a place used in 25 trips takes the medium colour and one used
 * in 40 takes the normal colour.
 */
package za.co.elrebex.triplogbookandroid.data.transformers

import android.net.Uri
import app.pdf.model.BarChartBar
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.models.Place

/**
 * Converts places between the LocalPlace row and the Place model.
 */
object TransformPlace {
    /**
     * The thumbnail Uri comes from the caller, not from the stored absolute path or file name,
     * which are copied as they are. A null Uri leaves the model without one.
     */
    fun toPlace(entity: LocalPlace, placeLocalThumbUri: Uri?): Place = Place(
        placeId = entity.placeId,
        placeDescription = entity.placeDescription,
        placeLatitude = entity.placeLatitude,
        placeLongitude = entity.placeLongitude,
        placeRadiusInMeters = entity.placeRadiusMeters,
        placeTypeId = entity.placeTypeId,
        placeType = entity.placeType,
        placeLastModifiedUTCLong = entity.placeLastUpdatedTimeLongUTC,
        placeLastModifiedById = entity.placeLastModifiedById,
        placeLastModifiedByName = entity.placeLastModifiedByName,
        placeUsedInTripLogs = entity.placeUsedInTripLogs,
        placeUpdatedToCloud = entity.placeUpdatedToCloud,
        placeLocalThumbUri = placeLocalThumbUri,
        placeImageThumbLocalUriAbsolutePath = entity.placeImageThumbLocalUriAbsolutePath,
        placeImageThumbLocalUriFileName = entity.placeImageThumbLocalUriFileName,
        placeImageThumbCloudURL = entity.placeImageThumbCloudURL,
        placeConnectedToUserId = entity.placeConnectedToUserId,
        placeAddress = entity.placeAddress,
        placeIsSystemCreated = entity.placeIsSystemCreated,
        placeRelatedTableModifiedUTCLong = entity.placeRelatedTableModifiedUTCLong
    )

    /**
     * Another name for toPlace: same arguments, same result.
     */
    fun toModel(entity: LocalPlace, placeLocalThumbUri: Uri?): Place = toPlace(entity, placeLocalThumbUri)

    /**
     * The model's thumbnail Uri has no column here and is dropped, so only the path, file name and
     * cloud URL survive. A caller reading the place again must supply the Uri anew.
     */
    fun toLocalPlace(place: Place): LocalPlace = LocalPlace(
        placeId = place.placeId,
        placeDescription = place.placeDescription,
        placeLastModifiedById = place.placeLastModifiedById,
        placeLastModifiedByName = place.placeLastModifiedByName,
        placeLastUpdatedTimeLongUTC = place.placeLastModifiedUTCLong,
        placeLatitude = place.placeLatitude,
        placeLongitude = place.placeLongitude,
        placeRadiusMeters = place.placeRadiusInMeters,
        placeType = place.placeType,
        placeTypeId = place.placeTypeId,
        placeUpdatedToCloud = place.placeUpdatedToCloud,
        placeUsedInTripLogs = place.placeUsedInTripLogs,
        placeImageThumbLocalUriAbsolutePath = place.placeImageThumbLocalUriAbsolutePath,
        placeImageThumbLocalUriFileName = place.placeImageThumbLocalUriFileName,
        placeImageThumbCloudURL = place.placeImageThumbCloudURL,
        placeConnectedToUserId = place.placeConnectedToUserId,
        placeAddress = place.placeAddress,
        placeIsSystemCreated = place.placeIsSystemCreated,
        placeRelatedTableModifiedUTCLong = place.placeRelatedTableModifiedUTCLong
    )

    /**
     * One bar of the places chart: the trips that used the place, labelled with its name. A place
     * used by fewer trips than the given share of a hundred is drawn in the medium colour.
     */
    fun toBarChartBar(place: Place, normalColor: Int, mediumColor: Int, mediumBarAtPercent: Float): BarChartBar = BarChartBar(
        place.placeUsedInTripLogs.toFloat(),
        place.placeDescription,
        if (place.placeUsedInTripLogs < mediumBarAtPercent * 100) mediumColor else normalColor,
        null,
        null,
        null
    )
}
