/*
 * Converts stored trip entities (in-progress routes, temp routes, log waypoints and live track
 * points) into TripRouteWaypoint models, each with a list of child polylines. Each waypoint
 * builder walks its optional child list and converts every element through a matching *Internal
 * polyline converter, called on the shared INSTANCE. It then builds the waypoint with the caller's
 * logSequence and source. A null or empty child list yields an empty polyline list, never null.
 * The live-track path differs: it creates a waypoint id when none is given, stamps that id on
 * every polyline, and sums the tracks' distances to get the waypoint distance.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.List;

import app.device.DeviceHelper;

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressLiveTrack;
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolyline;
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressPolylineTemp;
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRoute;
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripInProgressRouteTemp;
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypoint;
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRexRouteWaypointPolyline;
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint;
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypointPolyline;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class TripRouteWaypointMapper {
    /**
     * Stateless singleton that lets the static builders reach the instance-level polyline
     * converters.
     */
    public static final TripRouteWaypointMapper INSTANCE = new TripRouteWaypointMapper();

    // Bit 0x10 of the mask means tripRouteWaypointId was left out and falls back to null
    public static TripRouteWaypoint liveTrackToWaypoint$default(TripRouteWaypointMapper mapper,
            LocalTripInProgressLiveTrack entity, List<LocalTripInProgressLiveTrack> tracks, int logSequence,
            ProjectConstants.EnumTripRouteWaypointDataSource source, String tripRouteWaypointId, int mask,
            Object marker) {
        // Only bit 0x10 is tested. With mask 0x10 and tripRouteWaypointId "abc", null is passed
        // on, so liveTrackToWaypoint generates a fresh id instead of using "abc". With mask 0 the
        // given id, or null, passes through unchanged.
        return mapper.liveTrackToWaypoint(entity, tracks, logSequence, source,
                (mask & 0x10) != 0 ? null : tripRouteWaypointId);
    }

    /**
     * The caller supplies the parent waypoint id, which links the polyline to its waypoint. The
     * polyline's own id is a new random UUID on every call, so converting the same track twice
     * gives two different polyline ids.
     */
    public final TripRouteWaypointPolyline trackToWaypointPolylineInternal(String tripRouteWaypointId,
            LocalTripInProgressLiveTrack entity) {
        return new TripRouteWaypointPolyline(
                tripRouteWaypointId,
                DeviceHelper.instance.randomUuid(),
                entity.getLogDateTimeUTC(),
                entity.getLogLatitude(),
                entity.getLogLongitude(),
                entity.getLogDistanceToPrevious(),
                entity.getLogAccuracyRadiusInMeters(),
                entity.getTheSpeedInMetersPerSecondOverGround(),
                entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
    }

    /**
     * Unlike the live-track converter, this creates no ids: both the waypoint id and the polyline
     * id come from the temp entity, so its stored links are kept.
     */
    public final TripRouteWaypointPolyline tempPolylineToWaypointPolylineInternal(
            LocalTripInProgressPolylineTemp entity) {
        return new TripRouteWaypointPolyline(
                entity.getRouteWaypointId(),
                entity.getLogPolylineId(),
                entity.getLogDateTimeUTCLong(),
                entity.getLogLatitude(),
                entity.getLogLongitude(),
                entity.getLogDistanceToPrevious(),
                entity.getLogAccuracyRadiusInMeters(),
                entity.getTheSpeedInMetersPerSecondOverGround(),
                entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
    }

    /**
     * Same field mapping as the temp converter, but for committed polyline entities. Keep the two
     * in step when the polyline constructor changes.
     */
    public final TripRouteWaypointPolyline polylineToWaypointPolylineInternal(LocalTripInProgressPolyline entity) {
        return new TripRouteWaypointPolyline(
                entity.getRouteWaypointId(),
                entity.getLogPolylineId(),
                entity.getLogDateTimeUTCLong(),
                entity.getLogLatitude(),
                entity.getLogLongitude(),
                entity.getLogDistanceToPrevious(),
                entity.getLogAccuracyRadiusInMeters(),
                entity.getTheSpeedInMetersPerSecondOverGround(),
                entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
    }

    /**
     * Builds a waypoint from a temp route row. Location time, log time, position, accuracy and
     * distance come straight from the entity, while logSequence and source come from the caller.
     */
    public static TripRouteWaypoint tempRouteToWaypoint(LocalTripInProgressRouteTemp entity,
            List<LocalTripInProgressPolylineTemp> tempPolylines, int logSequence,
            ProjectConstants.EnumTripRouteWaypointDataSource source) {
        ArrayList<TripRouteWaypointPolyline> polyline = new ArrayList<>();
        // Guards against a null list so a route without stored polylines still yields a waypoint
        // with an empty polyline list.
        if (tempPolylines != null && !tempPolylines.isEmpty()) {
            for (LocalTripInProgressPolylineTemp dbPolyline : tempPolylines) {
                polyline.add(INSTANCE.tempPolylineToWaypointPolylineInternal(dbPolyline));
            }
        }
        return new TripRouteWaypoint(
                entity.getRouteWaypointId(),
                entity.getLocationDateTimeUTCLong(),
                entity.getLocationLogDateTimeUTCLong(),
                entity.getLocationLatitude(),
                entity.getLocationLongitude(),
                entity.getLocationHorizontalAccuracyMeters(),
                entity.getLocationDistanceFromPreviousLocationInMeters(),
                polyline,
                logSequence,
                source,
                entity.getTheSpeedInMetersPerSecondOverGround(),
                entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
    }

    /**
     * Same as tempRouteToWaypoint, but reads committed route and polyline entities.
     */
    public static TripRouteWaypoint routeToWaypoint(LocalTripInProgressRoute entity,
            List<LocalTripInProgressPolyline> polylines, int logSequence,
            ProjectConstants.EnumTripRouteWaypointDataSource source) {
        ArrayList<TripRouteWaypointPolyline> polyline = new ArrayList<>();
        // A null or empty list leaves the polyline list empty, not null.
        if (polylines != null && !polylines.isEmpty()) {
            for (LocalTripInProgressPolyline dbPolyline : polylines) {
                polyline.add(INSTANCE.polylineToWaypointPolylineInternal(dbPolyline));
            }
        }
        return new TripRouteWaypoint(
                entity.getRouteWaypointId(),
                entity.getLocationDateTimeUTCLong(),
                entity.getLocationLogDateTimeUTCLong(),
                entity.getLocationLatitude(),
                entity.getLocationLongitude(),
                entity.getLocationHorizontalAccuracyMeters(),
                entity.getLocationDistanceFromPreviousLocationInMeters(),
                polyline,
                logSequence,
                source,
                entity.getTheSpeedInMetersPerSecondOverGround(),
                entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
    }

    /**
     * Log polyline entities give no distance-to-previous or accuracy here, so fixed 0.0 and 0 are
     * passed in those constructor positions. Totals built from these polylines will therefore not
     * include their distances.
     */
    public final TripRouteWaypointPolyline logPolylineToWaypointPolylineInternal(
            LocalDraraRexRouteWaypointPolyline entity) {
        return new TripRouteWaypointPolyline(
                entity.getTripRouteWaypointId(),
                entity.getTripRouteWaypointPolylineId(),
                entity.getLocationLogDateTimeUTCLong(),
                entity.getLocationLatitude(),
                entity.getLocationLongitude(),
                0.0,
                Integer.valueOf(0),
                entity.getTheSpeedInMetersPerSecondOverGround(),
                entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
    }

    /**
     * Builds a waypoint from a log waypoint entity and its polylines. The waypoint id comes from
     * the entity's getTripRouteWaypointId.
     */
    public static TripRouteWaypoint logWaypointToWaypoint(LocalDraraRexRouteWaypoint entity,
            List<LocalDraraRexRouteWaypointPolyline> logPolylines, int logSequence,
            ProjectConstants.EnumTripRouteWaypointDataSource source) {
        ArrayList<TripRouteWaypointPolyline> polyline = new ArrayList<>();
        // Same null and empty handling as the other builders: the polyline list stays empty.
        if (logPolylines != null && !logPolylines.isEmpty()) {
            for (LocalDraraRexRouteWaypointPolyline dbLogPolyline : logPolylines) {
                polyline.add(INSTANCE.logPolylineToWaypointPolylineInternal(dbLogPolyline));
            }
        }
        return new TripRouteWaypoint(
                entity.getTripRouteWaypointId(),
                entity.getLocationDateTimeUTCLong(),
                entity.getLocationLogDateTimeUTCLong(),
                entity.getLocationLatitude(),
                entity.getLocationLongitude(),
                entity.getLocationHorizontalAccuracyMeters(),
                entity.getLocationDistanceFromPreviousLocationInMeters(),
                polyline,
                logSequence,
                source,
                entity.getTheSpeedInMetersPerSecondOverGround(),
                entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
    }

    /**
     * The entity supplies the waypoint's position, timestamps, accuracy and speed, while the
     * tracks supply the polylines and the distance. The waypoint distance is the sum of the
     * tracks' getLogDistanceToPrevious values, not the entity's own distance. For example, tracks
     * with 12.5, 30.0 and 7.5 give a distance of 50.0.
     */
    public static TripRouteWaypoint liveTrackToWaypoint(LocalTripInProgressLiveTrack entity,
            List<LocalTripInProgressLiveTrack> tracks, int logSequence,
            ProjectConstants.EnumTripRouteWaypointDataSource source, String tripRouteWaypointId) {
        String trackTripRouteWaypointId;
        // A null id is replaced by one random UUID, which is generated once before the loop so the
        // waypoint and all of its polylines share the same id.
        if (tripRouteWaypointId == null) {
            trackTripRouteWaypointId = DeviceHelper.instance.randomUuid();
        } else {
            trackTripRouteWaypointId = tripRouteWaypointId;
        }
        ArrayList<TripRouteWaypointPolyline> waypointPolyline = new ArrayList<>();
        double totalDistance = 0.0;
        // With no tracks the waypoint gets distance 0.0 and an empty polyline list.
        if (tracks != null && !tracks.isEmpty()) {
            for (LocalTripInProgressLiveTrack track : tracks) {
                totalDistance += track.getLogDistanceToPrevious();
                waypointPolyline.add(INSTANCE.trackToWaypointPolylineInternal(trackTripRouteWaypointId, track));
            }
        }
        return new TripRouteWaypoint(
                trackTripRouteWaypointId,
                entity.getLogDateTimeUTC(),
                entity.getLogDateTimeUTC(),
                entity.getLogLatitude(),
                entity.getLogLongitude(),
                entity.getLogAccuracyRadiusInMeters(),
                totalDistance,
                waypointPolyline,
                logSequence,
                source,
                entity.getTheSpeedInMetersPerSecondOverGround(),
                entity.getTheSpeedInMetersPerSecondOverGroundAccuracy());
    }
}
