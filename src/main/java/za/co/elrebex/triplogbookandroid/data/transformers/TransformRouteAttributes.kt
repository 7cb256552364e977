/*
 * Maps a LocalRouteAttributes row to a RouteAttributes model, adding the places at both ends and
 * the default trip type and reason, and maps a model back to a row. The looked-up rows only add
 * display text on the way in. The way back stores their ids alone, so descriptions, addresses,
 * system-created flags and the distance metric never reach the table.
 */
package za.co.elrebex.triplogbookandroid.data.transformers

import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalRouteAttributes
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripReason
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripType
import za.co.elrebex.triplogbookandroid.models.RouteAttributes

/**
 * Converts routes between the LocalRouteAttributes row and the RouteAttributes model. A place,
 * trip type or reason that is not given leaves its description empty.
 */
object TransformRouteAttributes {
    /**
     * A missing place gives an empty description, a null address and false for system-created. A
     * missing trip type or reason leaves its description null. The distance metric defaults to
     * null and is passed through as given, while the distance itself stays in meters.
     */
    fun toRouteAttributes(
        entity: LocalRouteAttributes,
        placeA: LocalPlace?,
        placeB: LocalPlace?,
        tripType: LocalTripType?,
        tripReason: LocalTripReason?,
        distanceMetric: String? = null
    ): RouteAttributes = RouteAttributes(
        routeId = entity.routeId,
        routePlaceAId = entity.routePlaceAId,
        routePlaceADescription = placeA?.placeDescription ?: "",
        routePlaceAAddress = placeA?.placeAddress,
        routePlaceAIsSystemCreated = placeA?.placeIsSystemCreated ?: false,
        routePlaceBId = entity.routePlaceBId,
        routePlaceBDescription = placeB?.placeDescription ?: "",
        routePlaceBAddress = placeB?.placeAddress,
        routePlaceBIsSystemCreated = placeB?.placeIsSystemCreated ?: false,
        routeDistanceInMeters = entity.routeDistanceInMeters,
        routeDistanceMetric = distanceMetric,
        routeDefaultTripTypeId = entity.routeDefaultTripTypeId,
        routeDefaultTripTypeDescription = tripType?.tripTypeDescription,
        routeDefaultTripReasonId = entity.routeDefaultTripReasonId,
        routeDefaultTripReasonDescription = tripReason?.tripReasonDescription,
        routeLastModifiedUTCLong = entity.routeLastModifiedUTCLong,
        routeLastModifiedById = entity.routeLastModifiedById,
        routeLastModifiedByName = entity.routeLastModifiedByName,
        routeUpdatedToCloud = entity.routeUpdatedToCloud,
        routeConnectedToUserId = entity.routeConnectedToUserId
    )

    /**
     * The same mapping without a distance metric, so routeDistanceMetric always comes out null
     * here.
     */
    fun transform(
        entity: LocalRouteAttributes,
        placeA: LocalPlace?,
        placeB: LocalPlace?,
        tripType: LocalTripType?,
        tripReason: LocalTripReason?
    ): RouteAttributes = toRouteAttributes(entity, placeA, placeB, tripType, tripReason)

    /**
     * The related-table time is filled from the route's last-modified time, so a row written here
     * has the two values equal.
     */
    fun toEntity(route: RouteAttributes): LocalRouteAttributes = LocalRouteAttributes(
        routeId = route.routeId,
        routePlaceAId = route.routePlaceAId,
        routePlaceBId = route.routePlaceBId,
        routeDistanceInMeters = route.routeDistanceInMeters,
        routeDefaultTripTypeId = route.routeDefaultTripTypeId,
        routeDefaultTripReasonId = route.routeDefaultTripReasonId,
        routeLastModifiedUTCLong = route.routeLastModifiedUTCLong,
        routeLastModifiedById = route.routeLastModifiedById,
        routeLastModifiedByName = route.routeLastModifiedByName,
        routeUpdatedToCloud = route.routeUpdatedToCloud,
        routeConnectedToUserId = route.routeConnectedToUserId,
        routeRelatedTableModifiedUTCLong = route.routeLastModifiedUTCLong
    )
}
