package app.model2

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * The named form the recommendation repository builds its parameters with; the defaults are
 * those of the class's defaults-mask constructor. (The order differs from the constructor's so
 * that the two signatures stay apart; callers name every argument.)
 */
fun RecommendationParameters(
    recommendationHeading: String,
    trackingAccuracyKey: String? = null,
    numPlaces: Int = 0,
    numRouteAttributes: Int = 0,
    hasBTConnect: Boolean = false,
    hasBTDisconnect: Boolean = false,
    duration: Long = 0L,
    logType: ProjectConstants.EnumDraraRexType = ProjectConstants.EnumDraraRexType.Unknown,
    manualStartTrackTrips: Boolean = false
): RecommendationParameters = RecommendationParameters(
    recommendationHeading, hasBTConnect, hasBTDisconnect, trackingAccuracyKey, numPlaces, numRouteAttributes, duration, logType, manualStartTrackTrips, 0, null)
