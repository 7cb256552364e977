/*
 * Reduces a track of map coordinates to the points where its direction changes, after dropping the
 * points near each end that stay within 50 of the first or last point. simplifyTrack works on
 * PolylineCalcPoint, which pairs a coordinate with a related object. simplifyLatLngs and
 * simplifyLocalTrack wrap their own items into that form, run simplifyTrack, and unwrap the
 * related objects, so callers get back a subset of their own items in the original order.
 */
package app.data

import com.google.maps.android.SphericalUtil
import app.location2.GeoMath
import com.google.android.gms.maps.model.LatLng
import za.co.brivevo.librarymaps.LibraryMapUtils
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack
import kotlin.math.abs

object TrackSimplifier {

    /**
     * A track of two points or fewer comes back as the same list. Otherwise the first and last
     * points of the trimmed track are always kept.
     */
    fun simplifyTrack(theRawPolyline: ArrayList<PolylineCalcPoint>): ArrayList<PolylineCalcPoint> {
        if (theRawPolyline.size > 2) {
            val simplifiedPolyline = ArrayList<PolylineCalcPoint>()

            val trimmedTrack = trimStationaryEnds(theRawPolyline)

            var anchorPoint = trimmedTrack.first()

            simplifiedPolyline.add(anchorPoint)

            // Holds a heading from computeHeading, not a distance. trimmedTrack never has fewer
            // than three points, so index 1 exists.
            var anchorDistance =  SphericalUtil.computeHeading(
                (trimmedTrack[0].theCoordinate),
                (trimmedTrack[1].theCoordinate)
            )

            var pointN_Minus_1 =  trimmedTrack.first()

            trimmedTrack.forEachIndexed { eachCoordinatIndex, eachCoordinate ->
                if (eachCoordinatIndex > 1) {
                    val currentDistance =  SphericalUtil.computeHeading(
                        (anchorPoint.theCoordinate),
                        (eachCoordinate.theCoordinate)
                    )

                    val theAngle = GeoMath.INSTANCE.angleBetween(
                        anchorDistance,
                        currentDistance
                    )

                    val nextDistance =  SphericalUtil.computeHeading(
                        pointN_Minus_1.theCoordinate,
                        eachCoordinate.theCoordinate
                    )

                    val theNextAngle = GeoMath.INSTANCE.angleBetween(
                        anchorDistance,
                        nextDistance
                    )

                    // A turn is found when the direction from the anchor drifts more than 8 from
                    // the anchor heading, or the latest single step differs by more than 18, as
                    // measured by angleBetween. The point before the current one is then kept and
                    // becomes the new anchor, and that step's heading becomes the new anchor
                    // heading.
                    if (abs(theAngle) > 8 ||
                        abs(theNextAngle) > 18
                    ) {
                        anchorDistance =  SphericalUtil.computeHeading(
                            pointN_Minus_1.theCoordinate,
                            eachCoordinate.theCoordinate
                        )

                        simplifiedPolyline.add(pointN_Minus_1)

                        anchorPoint = pointN_Minus_1
                    }
                }

                pointN_Minus_1 = eachCoordinate
            }

            // The loop only ever keeps a previous point, so the last point is added here. It
            // cannot be added twice, because the loop's latest possible addition is the
            // second-to-last point.
            simplifiedPolyline.add(trimmedTrack.last())

            return simplifiedPolyline
        } else {
            return theRawPolyline
        }
    }

    fun simplifyLatLngs(theRawPolyline: List<LatLng>): ArrayList<LatLng> {
        val tmpRawTrack = ArrayList<PolylineCalcPoint>()

        // Each LatLng is both the coordinate and the related object, so unwrapping returns the
        // kept LatLng instances themselves.
        theRawPolyline.forEach {
            tmpRawTrack.add(
                PolylineCalcPoint(
                    it,
                    it
                )
            )
        }

        val simplifiedPolyline = simplifyTrack(theRawPolyline = tmpRawTrack)

        return simplifiedPolyline.mapNotNull { eachItem -> eachItem.theRelatedObject as? LatLng }
                as ArrayList<LatLng>
    }

    fun simplifyLocalTrack(theRawLocalPolyline: List<LocalTripInProgressLiveTrack>): List<LocalTripInProgressLiveTrack> {
        val tmpRawTrack = ArrayList<PolylineCalcPoint>()

        theRawLocalPolyline.forEach {
            tmpRawTrack.add(
                PolylineCalcPoint(
                LatLng(it.logLatitude, it.logLongitude),
                it
                )
            )
        }

        val simplifiedPolyline = simplifyTrack(theRawPolyline = tmpRawTrack)

        return simplifiedPolyline.mapNotNull { eachItem -> eachItem.theRelatedObject as? LocalTripInProgressLiveTrack }
    }

    fun trimStationaryEnds(
        theRawPolyline: ArrayList<PolylineCalcPoint>
    ): ArrayList<PolylineCalcPoint> {
        // Lists of four or fewer points are returned as they are. Example with 10 points: if point
        // 3 is the first beyond 50 from point 0, and point 7 the last beyond 50 from point 9, the
        // result is points 0, 3 to 7, and 9.
        if (theRawPolyline.size > 4) {
            val simplifiedPolyline = ArrayList<PolylineCalcPoint>()

            val firstItem = theRawPolyline.first()
            // Stays 1 when no point is more than 50 from the first one
            var firstCommonIndex = 1

            simplifiedPolyline.add(theRawPolyline.first())

            // The scan starts at i = 0, whose distance to itself is 0, so any index found is at
            // least 1.
            for (i in theRawPolyline.indices) {
                val currentPoint = theRawPolyline[i]

                if (
                    LibraryMapUtils.distanceBetween(
                        firstItem.theCoordinate.latitude,
                        firstItem.theCoordinate.longitude,
                        currentPoint.theCoordinate.latitude,
                        currentPoint.theCoordinate.longitude
                    ) > 50.0
                ) {
                    firstCommonIndex = i

                    break
                }
            }

            val lastItem = theRawPolyline.last()
            // This default is kept when every point lies within 50 of the last one. Together with
            // the start default of 1, it makes the sublist cover indices 1 to size-2, so nothing
            // is dropped.
            var lastCommonIndex = theRawPolyline.size - 2

            // Note: We are reversing the track to simplify finding the index...
            for ((i, eachCoordinate) in theRawPolyline.reversed().withIndex()) {
                if (
                    LibraryMapUtils.distanceBetween(
                        eachCoordinate.theCoordinate.latitude,
                        eachCoordinate.theCoordinate.longitude,
                        lastItem.theCoordinate.latitude,
                        lastItem.theCoordinate.longitude
                    ) > 50.0
                ) {
                    // Converts index i of the reversed list back to the original index: with 10
                    // points, i = 2 gives 7.
                    lastCommonIndex = theRawPolyline.size - 1 - i

                    break
                }
            }

            // When the end scan stops at or before the start scan's index, there is no middle
            // section left, so the whole track is kept. clear removes the first point added above
            // so that addAll does not repeat it.
            if (lastCommonIndex <= firstCommonIndex) {
                simplifiedPolyline.clear()

                simplifiedPolyline.addAll(theRawPolyline)
            } else {
                simplifiedPolyline.addAll(theRawPolyline.subList(firstCommonIndex, lastCommonIndex + 1))

                simplifiedPolyline.add(theRawPolyline.last())
            }

            return simplifiedPolyline
        } else {
            return theRawPolyline
        }
    }
}
