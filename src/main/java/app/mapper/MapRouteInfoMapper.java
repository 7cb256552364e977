/*
 * Builds the markers and polyline data a map needs to show one trip route. The full
 * buildMapRouteInfo walks the waypoint list once, in order. For each waypoint it adds a cluster
 * marker. For each consecutive pair it adds a PolylineCandidate and, on request, a raw point list.
 * Markers for the from place, the to place and places along the route are added around that pass,
 * and ids already present are skipped. The two static entry points only supply null for
 * current-position arguments before calling the instance method through the shared instance.
 */
package app.mapper;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.map.MarkerClusterItem;
import app.map.PolylineCandidate;
import app.map.PolylineObjectRaw;
import app.model2.MapRouteInformation;
import app.device.DeviceHelper;
import app.util.NumberFormatKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsDateStringFormatRequired;
import za.co.brivevo.librarymaps.LibraryMapUtils;
import za.co.elrebex.triplogbookandroid.models.Place;
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypoint;
import za.co.elrebex.triplogbookandroid.models.TripRouteWaypointPolyline;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import za.co.elrebex.triplogbookandroid.utils.DraraRexHelperDistance;

public final class MapRouteInfoMapper {
    /**
     * Shared instance through which both static entry points reach the instance builder.
     */
    public static final MapRouteInfoMapper instance = new MapRouteInfoMapper();

    /** A route that is not the trip in progress: no current position texts. */
    public static MapRouteInformation buildMapRouteInfo(Place fromPlace, List routeWaypoints, Place toPlace, List placesAlongTheRoute, boolean useWaypointPolylines, boolean buildPolylines, String distanceMetricUsed, boolean isTripInProgress) {
        // All seven trailing arguments arrive as null. If isTripInProgress is still true, the last
        // marker becomes a Current item with no caller texts, image, value, distance or trip
        // trigger.
        return instance.buildMapRouteInfo(fromPlace, routeWaypoints, toPlace, placesAlongTheRoute, useWaypointPolylines, buildPolylines, distanceMetricUsed, isTripInProgress, null, null, null, null, null, null, null);
    }

    /**
     * Each set bit in mask replaces one argument with null: 256 currentText, 512
     * currentSecondaryText, 1024 currentImageUri, 2048 currentExtraText, 4096 currentValue, 8192
     * currentDistance. For example, mask 768 (256 + 512) clears only the two text arguments. No
     * other bit is read, and vehicleTripTrigger is passed on as given.
     */
    public static MapRouteInformation buildMapRouteInfo$default(MapRouteInfoMapper mapper, Place fromPlace, List routeWaypoints, Place toPlace, List placesAlongTheRoute, boolean useWaypointPolylines, boolean buildPolylines, String distanceMetricUsed, boolean isTripInProgress, String currentText, String currentSecondaryText, Uri currentImageUri, String currentExtraText, Double currentValue, Double currentDistance, ProjectConstants.EnumVehicleTripTrigger vehicleTripTrigger, int mask, Object obj) {
        if ((mask & 256) != 0) {
            currentText = null;
        }
        if ((mask & 512) != 0) {
            currentSecondaryText = null;
        }
        if ((mask & 1024) != 0) {
            currentImageUri = null;
        }
        if ((mask & 2048) != 0) {
            currentExtraText = null;
        }
        if ((mask & 4096) != 0) {
            currentValue = null;
        }
        if ((mask & 8192) != 0) {
            currentDistance = null;
        }
        return mapper.buildMapRouteInfo(fromPlace, routeWaypoints, toPlace, placesAlongTheRoute, useWaypointPolylines, buildPolylines, distanceMetricUsed, isTripInProgress, currentText, currentSecondaryText, currentImageUri, currentExtraText, currentValue, currentDistance, vehicleTripTrigger);
    }

    /**
     * routeWaypoints, placesAlongTheRoute and distanceMetricUsed must be non-null, while either
     * place may be null and then adds no marker. The waypoints must be in route order: index 0
     * becomes Start, the last becomes Finish or Current, and each segment runs from the previous
     * element to the current one.
     */
    public final MapRouteInformation buildMapRouteInfo(Place fromPlace, List routeWaypoints, Place toPlace, List placesAlongTheRoute, boolean useWaypointPolylines, boolean buildPolylines, String distanceMetricUsed, boolean isTripInProgress, String currentText, String currentSecondaryText, Uri currentImageUri, String currentExtraText, Double currentValue, Double currentDistance, ProjectConstants.EnumVehicleTripTrigger vehicleTripTrigger) {
        Intrinsics.checkNotNullParameter(routeWaypoints, "routeWaypoints");
        Intrinsics.checkNotNullParameter(placesAlongTheRoute, "placesAlongTheRoute");
        Intrinsics.checkNotNullParameter(distanceMetricUsed, "distanceMetricUsed");
        // Markers collect every cluster item. Candidates get one entry per waypoint after the
        // first. Raw polylines are filled only when buildPolylines is true.
        ArrayList markers = new ArrayList();
        ArrayList polylineCandidates = new ArrayList();
        ArrayList rawPolylines = new ArrayList();
        // The from place goes in first, so a toPlace or along-route place with the same id is
        // skipped by the duplicate checks further down.
        if (fromPlace != null) {
            markers.add(new MarkerClusterItem(fromPlace.getPlaceId(), fromPlace.getLatitude(), fromPlace.getLongitude(), null, null, null, "Place", fromPlace.getDescription(), ProjectConstants.EnumMapClusterItemType.Place, LibraryMapUtils.INSTANCE.parseFenceLocationType(fromPlace.getPlaceType()), fromPlace.getRadiusInMeters(), "", null, null, null, null, null, null, null, null, null, null, false, null));
        }
        Iterator it = routeWaypoints.iterator();
        // index is the zero-based position, and previousWaypoint is null only on the first pass.
        // That is why the first waypoint starts no segment.
        int index = 0;
        TripRouteWaypoint previousWaypoint = null;
        while (it.hasNext()) {
            TripRouteWaypoint waypoint = (TripRouteWaypoint) it.next();
            // number is the one-based position used in titles and labels; for example, index 2
            // gives the title "Waypoint 3" and the label "WP" plus a newline and "3".
            int number = index + 1;
            String formattedDateTime = DeviceHelper.instance.formatMillisLocal(waypoint.getLocationDateTimeUTCLong(), EnumLibraryGeneralHelperLibsDateStringFormatRequired.ShortMonthShortYearWithTime);
            ProjectConstants.EnumMapClusterItemType itemType = ProjectConstants.EnumMapClusterItemType.Waypoint;
            String title = "Waypoint " + number;
            boolean useStraightLine = false;
            // With a single waypoint, the last-waypoint check below also matches index 0 and
            // overrides Start with Finish or Current.
            if (index == 0) {
                itemType = ProjectConstants.EnumMapClusterItemType.Start;
                title = "Start Waypoint";
            }
            LatLng currentPosition = null;
            String text = null;
            String secondaryText = null;
            Uri imageUri = null;
            String extraText = null;
            String valueText = null;
            String locationTimeText = null;
            String placeText = null;
            String distanceText = null;
            // Only the last waypoint is special: Current, with the caller's current-position data,
            // while a trip is running; otherwise Finish.
            if (index == routeWaypoints.size() - 1) {
                if (isTripInProgress) {
                    itemType = ProjectConstants.EnumMapClusterItemType.Current;
                    ProjectConstants projectConstants = ProjectConstants.INSTANCE;
                    valueText = projectConstants.formatValueText(currentValue, true);
                    placeText = projectConstants.formatPlaceText(fromPlace != null ? fromPlace.getDescription() : null);
                    locationTimeText = projectConstants.formatLocationTimeText(waypoint.getLocationDateTimeUTCLong(), waypoint.getLocationHorizontalAccuracyMeters());
                    distanceText = projectConstants.formatDistanceText(currentDistance, distanceMetricUsed, useWaypointPolylines, true, true);
                    // Current-position anchor: a point on the incoming polyline, else the previous waypoint
                    try {
                        // In polyline mode, a list of 1 to 3 points anchors at its first point,
                        // and a longer list anchors at the fourth point from the end (10 points
                        // gives index 6). An empty list leaves no anchor. A missing list, or
                        // straight-line mode, uses the previous waypoint, which is null on a
                        // one-waypoint route.
                        if (useWaypointPolylines) {
                            ArrayList<TripRouteWaypointPolyline> locationPolylineFromPreviousLocation = waypoint.getLocationPolylineFromPreviousLocation();
                            if (locationPolylineFromPreviousLocation != null) {
                                int size = locationPolylineFromPreviousLocation.size();
                                if (1 <= size && size < 4) {
                                    TripRouteWaypointPolyline polylinePoint = locationPolylineFromPreviousLocation.get(0);
                                    Intrinsics.checkNotNullExpressionValue(polylinePoint, "get(...)");
                                    currentPosition = new LatLng(polylinePoint.getLogLatitude(), polylinePoint.getLogLongitude());
                                } else if (size > 3) {
                                    TripRouteWaypointPolyline polylinePoint = locationPolylineFromPreviousLocation.get(size - 4);
                                    Intrinsics.checkNotNullExpressionValue(polylinePoint, "get(...)");
                                    currentPosition = new LatLng(polylinePoint.getLogLatitude(), polylinePoint.getLogLongitude());
                                }
                            } else if (previousWaypoint != null) {
                                currentPosition = new LatLng(previousWaypoint.getLocationLatitude(), previousWaypoint.getLocationLongitude());
                            }
                        } else if (previousWaypoint != null) {
                            currentPosition = new LatLng(previousWaypoint.getLocationLatitude(), previousWaypoint.getLocationLongitude());
                        }
                    } catch (Exception e) {
                        currentPosition = null;
                        String localizedMessage = e.getLocalizedMessage();
                        // getLocalizedMessage can return null, so the exception's string form is
                        // logged instead.
                        if (localizedMessage == null) {
                            localizedMessage = e.toString();
                        }
                        Log.e("mapRouteInfo", localizedMessage, e);
                    }
                    // The caller's texts and image reach only the Current marker; every other
                    // waypoint marker carries null for them.
                    text = currentText;
                    secondaryText = currentSecondaryText;
                    imageUri = currentImageUri;
                    extraText = currentExtraText;
                    title = "Current Position";
                } else {
                    itemType = ProjectConstants.EnumMapClusterItemType.Finish;
                    title = "Finish Waypoint";
                }
            }
            String routeWaypointId = waypoint.getRouteWaypointId();
            double latitude = waypoint.getLocationLatitude();
            double longitude = waypoint.getLocationLongitude();
            Integer locationHorizontalAccuracyMeters = waypoint.getLocationHorizontalAccuracyMeters();
            String markerLabel = "WP\n" + number;
            // Every waypoint, including Start, Finish and Current, gets a marker keyed by its
            // route waypoint id, with accuracy, anchor and formatted local time attached.
            markers.add(new MarkerClusterItem(routeWaypointId, latitude, longitude, locationHorizontalAccuracyMeters, currentPosition, markerLabel, title, formattedDateTime, itemType, null, null, "", text, secondaryText, null, imageUri, null, extraText, valueText, locationTimeText, placeText, distanceText, useWaypointPolylines, vehicleTripTrigger));
            // Segments start at the second waypoint, so n waypoints yield n-1 candidates.
            if (previousWaypoint != null) {
                // Two endpoints plus any stored intermediate points when polyline mode is on; for
                // example, 5 stored points give 7.
                int pointCount = 2;
                if (useWaypointPolylines && waypoint.getLocationPolylineFromPreviousLocationNumberOfPoints() > 0) {
                    pointCount += waypoint.getLocationPolylineFromPreviousLocationNumberOfPoints();
                }
                // The stored meters are converted into the caller's metric and later shown with
                // one decimal and no grouping, followed by the metric name.
                double distance = DraraRexHelperDistance.Companion.convertFromMeters(waypoint.getLocationDistanceFromPreviousLocationInMeters(), distanceMetricUsed);
                // At this point index equals the previous waypoint's one-based number. So the
                // third waypoint gives "WP2 to WP3", and the second gives "Start Waypoint to WP2".
                // The last segment always ends at "Finish Waypoint", even when its marker is
                // Current.
                String fromLabel = "WP" + index;
                if (index == 1) {
                    fromLabel = "Start Waypoint";
                }
                String toLabel = "WP" + number;
                if (index == routeWaypoints.size() - 1) {
                    toLabel = "Finish Waypoint";
                }
                polylineCandidates.add(new PolylineCandidate(waypoint.getRouteWaypointId(), previousWaypoint.getRouteWaypointId(), waypoint.getRouteWaypointId(), pointCount, waypoint.getRouteWaypointDataSource(), fromLabel + " to " + toLabel, NumberFormatKt.formatEnglishNoGrouping(distance, 1) + " " + distanceMetricUsed));
                // Raw lines stop at 100 segments while candidates keep growing, so the raw list
                // can be shorter than the candidate list on long routes.
                if (buildPolylines && rawPolylines.size() < 100) {
                    // A straight two-point line is used when polyline mode is off or no stored
                    // list exists. An empty stored list also becomes a straight line below.
                    if (!useWaypointPolylines || waypoint.getLocationPolylineFromPreviousLocation() == null) {
                        useStraightLine = true;
                    }
                    if (useStraightLine) {
                        rawPolylines.add(new PolylineObjectRaw(waypoint.getRouteWaypointId(), CollectionsKt.mutableListOf(new LatLng(previousWaypoint.getLocationLatitude(), previousWaypoint.getLocationLongitude()), new LatLng(waypoint.getLocationLatitude(), waypoint.getLocationLongitude())), waypoint.getRouteWaypointDataSource()));
                    } else {
                        Collection collection = waypoint.getLocationPolylineFromPreviousLocation();
                        Intrinsics.checkNotNull(collection);
                        if (!collection.isEmpty()) {
                            // The path runs from the previous waypoint, through the stored points
                            // in their stored order, to this waypoint. For example, 3 stored
                            // points give a 5-point line, which matches pointCount.
                            ArrayList polylinePoints = new ArrayList();
                            polylinePoints.add(new LatLng(previousWaypoint.getLocationLatitude(), previousWaypoint.getLocationLongitude()));
                            Iterable iterable = waypoint.getLocationPolylineFromPreviousLocation();
                            Intrinsics.checkNotNull(iterable);
                            ArrayList intermediatePoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                            Iterator pointIterator = iterable.iterator();
                            while (pointIterator.hasNext()) {
                                TripRouteWaypointPolyline polylinePoint = (TripRouteWaypointPolyline) pointIterator.next();
                                LatLng latLng = new LatLng(polylinePoint.getLogLatitude(), polylinePoint.getLogLongitude());
                                intermediatePoints.add(latLng);
                            }
                            polylinePoints.addAll(intermediatePoints);
                            polylinePoints.add(new LatLng(waypoint.getLocationLatitude(), waypoint.getLocationLongitude()));
                            rawPolylines.add(new PolylineObjectRaw(waypoint.getRouteWaypointId(), polylinePoints, waypoint.getRouteWaypointDataSource()));
                        } else {
                            rawPolylines.add(new PolylineObjectRaw(waypoint.getRouteWaypointId(), CollectionsKt.mutableListOf(new LatLng(previousWaypoint.getLocationLatitude(), previousWaypoint.getLocationLongitude()), new LatLng(waypoint.getLocationLatitude(), waypoint.getLocationLongitude())), waypoint.getRouteWaypointDataSource()));
                        }
                    }
                }
            }
            // Advancing both together keeps index equal to the position of the next element and
            // previousWaypoint equal to the element before it.
            previousWaypoint = waypoint;
            index = number;
        }
        // The destination marker is added only if no existing marker has the same id. The check
        // covers the from place and every waypoint id.
        if (toPlace != null) {
            boolean alreadyAdded = false;
            Iterator markerIterator = markers.iterator();
            while (markerIterator.hasNext()) {
                // Intrinsics.areEqual treats two null ids as equal, so a null place id matches any
                // marker with a null id.
                if (Intrinsics.areEqual(((MarkerClusterItem) markerIterator.next()).getItemId(), toPlace.getPlaceId())) {
                    alreadyAdded = true;
                    break;
                }
            }
            if (!alreadyAdded) {
                markers.add(new MarkerClusterItem(toPlace.getPlaceId(), toPlace.getLatitude(), toPlace.getLongitude(), null, null, null, "Place", toPlace.getDescription(), ProjectConstants.EnumMapClusterItemType.Place, LibraryMapUtils.INSTANCE.parseFenceLocationType(toPlace.getPlaceType()), toPlace.getRadiusInMeters(), "", null, null, null, null, null, null, null, null, null, null, false, null));
            }
        }
        // Each place is checked against all markers so far, including places added earlier in this
        // loop. A place id repeated in the list therefore yields one marker, and each check is a
        // linear scan.
        if (!placesAlongTheRoute.isEmpty()) {
            Iterator placeIterator = placesAlongTheRoute.iterator();
            while (placeIterator.hasNext()) {
                Place placeAlongTheRoute = (Place) placeIterator.next();
                boolean alreadyAdded = false;
                Iterator markerIterator = markers.iterator();
                while (markerIterator.hasNext()) {
                    if (Intrinsics.areEqual(((MarkerClusterItem) markerIterator.next()).getItemId(), placeAlongTheRoute.getPlaceId())) {
                        alreadyAdded = true;
                        break;
                    }
                }
                if (!alreadyAdded) {
                    markers.add(new MarkerClusterItem(placeAlongTheRoute.getPlaceId(), placeAlongTheRoute.getLatitude(), placeAlongTheRoute.getLongitude(), null, null, null, "Place", placeAlongTheRoute.getDescription(), ProjectConstants.EnumMapClusterItemType.Place, LibraryMapUtils.INSTANCE.parseFenceLocationType(placeAlongTheRoute.getPlaceType()), placeAlongTheRoute.getRadiusInMeters(), "", null, null, null, null, null, null, null, null, null, null, false, null));
                }
            }
        }
        // When polylines were not requested, the raw polyline slot is null rather than an empty
        // list.
        return new MapRouteInformation(markers, polylineCandidates, useWaypointPolylines, buildPolylines ? rawPolylines : null);
    }
}
