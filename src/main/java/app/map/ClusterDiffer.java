/*
 * Turns a list of map clusters into what should be drawn, then compares that with what is already
 * drawn. stripOutSets walks the clusters once and produces several things: a raw circle for each
 * lone Place item, a fence circle per multi-item cluster when clusterFencesEnabled is set, and a
 * pulsing halo for each lone Current item. It also builds a list of cluster points that decides
 * which candidate polylines stay. buildDiff runs stripOutSets over the clusters list held by this
 * instance and matches the output by id against the circles, polylines and halos currently on the
 * map, returning a RenderingChangeSet of additions and removals. clusterFencesEnabled and
 * debugLogging are public flags read during each call, so set them before buildDiff.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

import app.device.DeviceHelper;
import kotlin.collections.CollectionsKt;

import za.co.brivevo.librarymaps.LibraryMapUtils;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class ClusterDiffer {
    /**
     * Cast with (int) for fence circles, so 150.9 gives a radius of 150. The same-cluster line
     * test compares it as a float, and fence ids print it unrounded.
     */
    public final float clusterRadius;
    /**
     * Changes the caller later makes to this list show up in the next stripOutSets or buildDiff
     * call.
     */
    public final List clusters;
    /**
     * False unless set. When true, every cluster that does not hold exactly one item also yields a
     * fence circle on its centre.
     */
    public boolean clusterFencesEnabled;
    /**
     * False unless set. It gates both log helpers and the extra logging loops in stripOutSets and
     * buildDiff.
     */
    public boolean debugLogging;
    /**
     * When true, a drawn line leaves the map only if its source is LiveTrackTables. Lines from
     * other sources stay even when no longer selected.
     */
    public final boolean lowZoom;

    /**
     * Holds the three lists stripOutSets built, by reference: raw circles (CircleObjectRaw), kept
     * lines (PolylineCandidate) and halos (PulsingHaloObjectRaw).
     */
    public static final class StripOutSetResult {
        public final ArrayList passedPlaces;
        public final ArrayList passedTrackLines;
        public final ArrayList passedPulsingDots;

        public StripOutSetResult(ArrayList places, ArrayList polyLines, ArrayList halos) {
            Intrinsics.checkNotNullParameter(places, "places");
            Intrinsics.checkNotNullParameter(polyLines, "polyLines");
            Intrinsics.checkNotNullParameter(halos, "halos");
            this.passedPlaces = places;
            this.passedTrackLines = polyLines;
            this.passedPulsingDots = halos;
        }

        public final ArrayList getPassedPlaces() {
            return this.passedPlaces;
        }

        public final ArrayList getPassedPulsingDots() {
            return this.passedPulsingDots;
        }

        public final ArrayList getPassedTrackLines() {
            return this.passedTrackLines;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StripOutSetResult)) {
                return false;
            }
            StripOutSetResult stripOutSetResult = (StripOutSetResult) other;
            if (!Intrinsics.areEqual(this.passedPlaces, stripOutSetResult.passedPlaces)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.passedTrackLines, stripOutSetResult.passedTrackLines)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.passedPulsingDots, stripOutSetResult.passedPulsingDots)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return (((this.passedPlaces.hashCode() * 31) + this.passedTrackLines.hashCode()) * 31) + this.passedPulsingDots.hashCode();
        }

        public String toString() {
            return "StripOutSetResult(places=" + this.passedPlaces + ", polyLines=" + this.passedTrackLines + ", halos=" + this.passedPulsingDots + ")";
        }
    }

    /**
     * The list is kept by reference, not copied. clusterRadius is the radius used for fence
     * circles and the same-cluster line test.
     */
    public ClusterDiffer(List clustersNewSet, boolean lowZoom, float clusterRadius) {
        Intrinsics.checkNotNullParameter(clustersNewSet, "clustersNewSet");
        this.clusters = clustersNewSet;
        this.lowZoom = lowZoom;
        this.clusterRadius = clusterRadius;
    }

    /**
     * Returns the very list the constructor received.
     */
    public final List getClusters() {
        return this.clusters;
    }

    /**
     * Puts the shared timestamp in front of the message under one fixed tag, and does nothing
     * unless debugLogging is true.
     */
    public final void logClustering(String fullDateTime, String message) {
        if (this.debugLogging) {
            ProjectGeneralHelper.instance.logEvent("Clustering", fullDateTime + " " + message);
        }
    }

    /**
     * Unlike logClustering, this puts the timestamp into the tag, so each pass logs under its own
     * polydebug tag.
     */
    public final void logPolyline(String fullDateTime, String message) {
        if (this.debugLogging) {
            ProjectGeneralHelper.instance.logEvent("polydebug-" + fullDateTime, message);
        }
    }

    // Splits the clusters into circles, pulsing halos and the polylines that should stay on the map.
    public final synchronized StripOutSetResult stripOutSets(List clustServList, List passedPolylines) {
        // Being synchronized, calls on one instance run one at a time. The timestamp is built once
        // so every log line of this pass carries the same value.
        DeviceHelper dateTimeHelper = DeviceHelper.INSTANCE;
        String fullDateTime = dateTimeHelper.currentDate() + "-" + dateTimeHelper.currentTime();
        // allClustPoints receives only non-Place items, and only when passedPolylines is non-null.
        // The other three lists become the result.
        ArrayList allPlaces = new ArrayList();
        ArrayList allClustPoints = new ArrayList();
        ArrayList passedTrackLines = new ArrayList();
        ArrayList passedPulsingDots = new ArrayList();
        // index is the cluster's position in clustServList and becomes each point's cluster
        // number. Two points therefore share a number exactly when they came from the same list
        // entry.
        int index = 0;
        for (Object obj : clustServList) {
            MarkerAlignedCluster cluster = (MarkerAlignedCluster) obj;
            logClustering(fullDateTime, "Cluster set " + index + " contains " + cluster.getItms().size() + " items");
            // A lone item is handled by type. A Place never becomes a cluster point, so a line
            // ending at a Place item cannot be matched through that end.
            if (cluster.getItms().size() == 1) {
                MarkerClusterItem markerItem = (MarkerClusterItem) CollectionsKt.first((Iterable) cluster.getItms());
                ProjectConstants.EnumMapClusterItemType type = markerItem.getType();
                switch (type) {
                    case Place: {
                        Integer placeRadius;
                        // A missing place radius falls back to 100. The last argument is false
                        // here and true for the fence circles built below.
                        allPlaces.add(new CircleObjectRaw(markerItem.getItemId(), new LatLng(markerItem.getLatitude(), markerItem.getLongitude()), (placeRadius = markerItem.getPlaceRadius()) != null ? placeRadius.intValue() : 100, false));
                        break;
                    }
                    default:
                        // Only a lone Current item gets a halo; Current items inside larger
                        // clusters get none.
                        if (type == ProjectConstants.EnumMapClusterItemType.Current) {
                            passedPulsingDots.add(new PulsingHaloObjectRaw(markerItem.getItemId(), new LatLng(markerItem.getLatitude(), markerItem.getLongitude())));
                        }
                        // Every lone item that is not a Place, Current included, becomes a point
                        // carrying its cluster's number, name and centre.
                        if (passedPolylines != null) {
                            allClustPoints.add(new MarkerItemClusterNumber(markerItem.getItemId(), markerItem.getLatitude(), markerItem.getLongitude(), index, cluster.getClusterName(), cluster.getClusterCenterCoord()));
                        }
                        break;
                }
            } else {
                // In a multi-item cluster, Place items get no circle and no point, and no item
                // gets a halo. An empty cluster also lands here: it adds no points but still gets
                // a fence when fences are on.
                if (passedPolylines != null) {
                    for (Object item : (Iterable) cluster.getItms()) {
                        MarkerClusterItem markerItem = (MarkerClusterItem) item;
                        if (markerItem.getType() != ProjectConstants.EnumMapClusterItemType.Place) {
                            allClustPoints.add(new MarkerItemClusterNumber(markerItem.getItemId(), markerItem.getLatitude(), markerItem.getLongitude(), index, cluster.getClusterName(), cluster.getClusterCenterCoord()));
                        }
                    }
                }
                if (this.clusterFencesEnabled) {
                    // The fence id embeds the centre and the radius, for example
                    // Cluster-lat:10.5-lng:20.25-radius:150.0. A cluster that moves, or a radius
                    // change, therefore produces a new id, and buildDiff removes the old fence and
                    // adds the new one.
                    allPlaces.add(new CircleObjectRaw("Cluster-lat:" + cluster.getClusterCenterCoord().latitude + "-lng:" + cluster.getClusterCenterCoord().longitude + "-radius:" + this.clusterRadius, cluster.getClusterCenterCoord(), (int) this.clusterRadius, true));
                }
            }
            index++;
        }
        logClustering(fullDateTime, "Cluster set returns " + allPlaces.size() + " fences and " + allClustPoints.size() + " waypoints.");
        // With passedPolylines null, no line is selected and the returned line list is empty.
        if (passedPolylines != null) {
            // Polylines whose start or end item belongs to one of the clusters
            ArrayList connectedPolylines = new ArrayList();
            // Every point is scanned for each candidate, so the cost grows with lines times
            // points. The break adds a candidate once even when both of its ends match.
            for (Object obj : passedPolylines) {
                PolylineCandidate polylineCandidate = (PolylineCandidate) obj;
                for (Object point : allClustPoints) {
                    MarkerItemClusterNumber clusterPoint = (MarkerItemClusterNumber) point;
                    if (Intrinsics.areEqual(clusterPoint.getMarkerItemId(), polylineCandidate.getStartItemId()) || Intrinsics.areEqual(clusterPoint.getMarkerItemId(), polylineCandidate.getEndItemId())) {
                        connectedPolylines.add(obj);
                        break;
                    }
                }
            }
            for (Object obj : connectedPolylines) {
                PolylineCandidate polylineCandidate = (PolylineCandidate) obj;
                // If ids repeat, the first matching point wins. One end stays null when only the
                // other end matched.
                MarkerItemClusterNumber startPoint = null;
                for (Object point : allClustPoints) {
                    if (Intrinsics.areEqual(((MarkerItemClusterNumber) point).getMarkerItemId(), polylineCandidate.getStartItemId())) {
                        startPoint = (MarkerItemClusterNumber) point;
                        break;
                    }
                }
                MarkerItemClusterNumber endPoint = null;
                for (Object point : allClustPoints) {
                    if (Intrinsics.areEqual(((MarkerItemClusterNumber) point).getMarkerItemId(), polylineCandidate.getEndItemId())) {
                        endPoint = (MarkerItemClusterNumber) point;
                        break;
                    }
                }
                Integer startCluster = startPoint != null ? startPoint.getClusterNumber() : null;
                Integer endCluster = endPoint != null ? endPoint.getClusterNumber() : null;
                // Both ends were found. Ends in different clusters mean the line joins clusters,
                // so it is kept.
                if (startCluster != null && endCluster != null) {
                    if (!Intrinsics.areEqual(startCluster, endCluster)) {
                        // contains relies on PolylineCandidate.equals, so duplicate candidates in
                        // passedPolylines collapse to one.
                        if (!passedTrackLines.contains(polylineCandidate)) {
                            passedTrackLines.add(polylineCandidate);
                        }
                        continue;
                    }
                    // Both ends lie in the same cluster: keep the line only if an end is outside the cluster radius
                    LibraryMapUtils mapUtils = LibraryMapUtils.instance;
                    // startPoint and endPoint cannot be null here because both cluster numbers
                    // were found. Example with radius 200: a start 50 from the centre and an end
                    // 250 from it keeps the line, while 50 and 120 drop it. Distances are in
                    // whatever units calculateDistance returns.
                    float startDistance = mapUtils.calculateDistance(startPoint.getClusterCenterCoordinate().latitude, startPoint.getClusterCenterCoordinate().longitude, startPoint.getMarkerItemLatitude(), startPoint.getMarkerItemLongitude());
                    float endDistance = mapUtils.calculateDistance(endPoint.getClusterCenterCoordinate().latitude, endPoint.getClusterCenterCoordinate().longitude, endPoint.getMarkerItemLatitude(), endPoint.getMarkerItemLongitude());
                    float radius = this.clusterRadius;
                    if ((startDistance > radius || endDistance > radius) && !passedTrackLines.contains(polylineCandidate)) {
                        passedTrackLines.add(polylineCandidate);
                    }
                    continue;
                }
                // Only one end matched a point; the other is a Place or matched no point at all.
                // Such a line is always kept.
                if (!passedTrackLines.contains(polylineCandidate)) {
                    passedTrackLines.add(polylineCandidate);
                }
            }
        }
        if (this.debugLogging) {
            for (Object obj : passedTrackLines) {
                PolylineCandidate polylineCandidate = (PolylineCandidate) obj;
                logPolyline(fullDateTime, "ASSESSMENT-Polyline should be on map: Id: " + polylineCandidate.getPolylineId() + " withPoints: " + polylineCandidate.getPoints());
            }
        }
        // The three lists are handed over as built, with no copy made.
        return new StripOutSetResult(allPlaces, passedTrackLines, passedPulsingDots);
    }

    // Compares the new clusters with what is currently on the map and returns what to add and remove.
    public final RenderingChangeSet buildDiff(List clustersOnScreen, Set currentMapCircles, Set currentMapPolylines, Set currentMapPulsingHalos, List passedPolylines) {
        // clustersOnScreen and passedPolylines may be null. Each of the three current-map sets
        // throws here if null, before any work is done.
        Intrinsics.checkNotNullParameter(currentMapCircles, "currentMapCircles");
        Intrinsics.checkNotNullParameter(currentMapPolylines, "currentMapPolylines");
        Intrinsics.checkNotNullParameter(currentMapPulsingHalos, "currentMapPulsingHalos");
        DeviceHelper dateTimeHelper = DeviceHelper.INSTANCE;
        // One timestamp covers the whole diff so that its log lines group together.
        String fullDateTime = dateTimeHelper.currentDate() + "-" + dateTimeHelper.currentTime();
        try {
            // clustersOnScreen is only tested for null. With no previous set, everything selected is added and
            // the current map sets are not consulted. When clusters is empty this branch is
            // skipped and the next one runs.
            if (clustersOnScreen == null && !this.clusters.isEmpty()) {
                StripOutSetResult stripOutSets = stripOutSets(this.clusters, passedPolylines);
                LinkedHashSet addCircles = new LinkedHashSet();
                // LinkedHashSet keeps the order stripOutSets produced and collapses entries that
                // are equal by equals.
                addCircles.addAll(stripOutSets.getPassedPlaces());
                LinkedHashSet addPolylines = new LinkedHashSet();
                addPolylines.addAll(stripOutSets.getPassedTrackLines());
                LinkedHashSet addHalos = new LinkedHashSet();
                addHalos.addAll(stripOutSets.getPassedPulsingDots());
                logClustering(fullDateTime, "Result: Existing set is null. New set has " + addCircles.size() + " Circles and " + addPolylines.size() + " Polylines. Adding all.");
                return new RenderingChangeSet(addCircles, addPolylines, addHalos, new LinkedHashSet(), new LinkedHashSet(), new LinkedHashSet());
            }
            // Runs whenever clusters is empty, whatever clustersOnScreen is. Nothing is added and
            // everything shown is removed, except that at low zoom, lines whose source is not
            // LiveTrackTables stay.
            if (this.clusters.isEmpty()) {
                LinkedHashSet removeCircles = new LinkedHashSet();
                removeCircles.addAll(currentMapCircles);
                LinkedHashSet removePolylines = new LinkedHashSet();
                if (this.lowZoom) {
                    logClustering(fullDateTime, "Map zoom level too low to remove lines - will only remove live track lines!");
                    logPolyline(fullDateTime, "Map zoom level too low to remove lines - will only remove live track lines!");
                    for (Object current : currentMapPolylines) {
                        if (((PolylineObject) current).getPolylineSource() == ProjectConstants.EnumTripRouteWaypointDataSource.LiveTrackTables) {
                            removePolylines.add(current);
                        }
                    }
                } else {
                    removePolylines.addAll(currentMapPolylines);
                }
                LinkedHashSet removeHalos = new LinkedHashSet();
                removeHalos.addAll(currentMapPulsingHalos);
                logClustering(fullDateTime, "Result: New set is null. Existing set has " + removeCircles.size() + " Circles and " + removeHalos.size() + ". Removing all. Existing set has " + currentMapPolylines.size() + " polylines. " + removePolylines.size() + " lines will be removed.  Remaining lines are live track lines.");
                return new RenderingChangeSet(new LinkedHashSet(), new LinkedHashSet(), new LinkedHashSet(), removeCircles, removePolylines, removeHalos);
            }
            // Full diff. Circles and halos are matched by id in both directions; lines are added
            // by id and removed subject to lowZoom.
            StripOutSetResult stripOutSets2 = stripOutSets(this.clusters, passedPolylines);
            LinkedHashSet addCircles = new LinkedHashSet();
            LinkedHashSet addPolylines = new LinkedHashSet();
            LinkedHashSet addHalos = new LinkedHashSet();
            LinkedHashSet removeCircles = new LinkedHashSet();
            LinkedHashSet removePolylines = new LinkedHashSet();
            LinkedHashSet removeHalos = new LinkedHashSet();
            // New raw circles are matched to drawn CircleObjects by item id only. A Place whose
            // radius or position changed but whose id stayed the same is therefore neither added
            // nor removed. The cost is new count times drawn count.
            for (Object next : stripOutSets2.getPassedPlaces()) {
                CircleObjectRaw circleObjectRaw = (CircleObjectRaw) next;
                boolean onMap = false;
                for (Object current : currentMapCircles) {
                    if (Intrinsics.areEqual(((CircleObject) current).getCircleItemId(), circleObjectRaw.getCircleItemId())) {
                        onMap = true;
                        break;
                    }
                }
                if (!onMap) {
                    addCircles.add(next);
                }
            }
            // A drawn circle whose id is no longer selected is removed, including a fence whose
            // cluster moved.
            for (Object current : currentMapCircles) {
                CircleObject circleObject = (CircleObject) current;
                boolean passed = false;
                for (Object next : stripOutSets2.getPassedPlaces()) {
                    if (Intrinsics.areEqual(((CircleObjectRaw) next).getCircleItemId(), circleObject.getCircleItemId())) {
                        passed = true;
                        break;
                    }
                }
                if (!passed) {
                    removeCircles.add(current);
                }
            }
            // A candidate whose polylineId is already drawn is not added again, even if its points
            // changed.
            for (Object next : stripOutSets2.getPassedTrackLines()) {
                PolylineCandidate polylineCandidate = (PolylineCandidate) next;
                boolean onMap = false;
                for (Object current : currentMapPolylines) {
                    if (Intrinsics.areEqual(((PolylineObject) current).getPolylineId(), polylineCandidate.getPolylineId())) {
                        onMap = true;
                        break;
                    }
                }
                if (!onMap) {
                    addPolylines.add(next);
                }
            }
            if (this.debugLogging) {
                for (Object next : addPolylines) {
                    PolylineCandidate polylineCandidate = (PolylineCandidate) next;
                    logPolyline(fullDateTime, "Line id: " + polylineCandidate.getPolylineId() + " was added to the 'Add Lines' table. Source: " + polylineCandidate.getPolylineSource());
                }
            }
            // Both branches first find the drawn lines missing from the selection. At low zoom
            // only the LiveTrackTables ones among them are removed. A route line from another
            // source therefore stays drawn until a diff built with lowZoom false drops it.
            if (this.lowZoom) {
                logClustering(fullDateTime, "Map zoom level too low to remove lines.");
                logPolyline(fullDateTime, "Map zoom level too low to remove lines.");
                ArrayList notPassedPolylines = new ArrayList();
                for (Object current : currentMapPolylines) {
                    PolylineObject polylineObject = (PolylineObject) current;
                    boolean passed = false;
                    for (Object next : stripOutSets2.getPassedTrackLines()) {
                        if (Intrinsics.areEqual(((PolylineCandidate) next).getPolylineId(), polylineObject.getPolylineId())) {
                            passed = true;
                            break;
                        }
                    }
                    if (!passed) {
                        notPassedPolylines.add(current);
                    }
                }
                if (this.debugLogging) {
                    for (Object current : notPassedPolylines) {
                        PolylineObject polylineObject = (PolylineObject) current;
                        logPolyline(fullDateTime, "Line id: " + polylineObject.getPolylineId() + " must not be on the map at all. Source: " + polylineObject.getPolylineSource());
                    }
                }
                // At a low zoom level only live track lines are removed
                for (Object current : notPassedPolylines) {
                    if (((PolylineObject) current).getPolylineSource() == ProjectConstants.EnumTripRouteWaypointDataSource.LiveTrackTables) {
                        removePolylines.add(current);
                    }
                }
            } else {
                for (Object current : currentMapPolylines) {
                    PolylineObject polylineObject = (PolylineObject) current;
                    boolean passed = false;
                    for (Object next : stripOutSets2.getPassedTrackLines()) {
                        if (Intrinsics.areEqual(((PolylineCandidate) next).getPolylineId(), polylineObject.getPolylineId())) {
                            passed = true;
                            break;
                        }
                    }
                    if (!passed) {
                        removePolylines.add(current);
                    }
                }
            }
            if (this.debugLogging) {
                for (Object current : removePolylines) {
                    PolylineObject polylineObject = (PolylineObject) current;
                    logPolyline(fullDateTime, "Line id: " + polylineObject.getPolylineId() + " was added to the 'Remove Lines' table. Source: " + polylineObject.getPolylineSource());
                }
            }
            // Halos are compared by getIdentifier on both sides. The drawn halos are also
            // PulsingHaloObjectRaw, so one type goes in and comes out.
            for (Object next : stripOutSets2.getPassedPulsingDots()) {
                PulsingHaloObjectRaw pulsingHaloObjectRaw = (PulsingHaloObjectRaw) next;
                boolean onMap = false;
                for (Object current : currentMapPulsingHalos) {
                    if (Intrinsics.areEqual(((PulsingHaloObjectRaw) current).getIdentifier(), pulsingHaloObjectRaw.getIdentifier())) {
                        onMap = true;
                        break;
                    }
                }
                if (!onMap) {
                    addHalos.add(next);
                }
            }
            for (Object current : currentMapPulsingHalos) {
                PulsingHaloObjectRaw pulsingHaloObjectRaw = (PulsingHaloObjectRaw) current;
                boolean passed = false;
                for (Object next : stripOutSets2.getPassedPulsingDots()) {
                    if (Intrinsics.areEqual(((PulsingHaloObjectRaw) next).getIdentifier(), pulsingHaloObjectRaw.getIdentifier())) {
                        passed = true;
                        break;
                    }
                }
                if (!passed) {
                    removeHalos.add(current);
                }
            }
            return new RenderingChangeSet(addCircles, addPolylines, addHalos, removeCircles, removePolylines, removeHalos);
        } catch (Exception e) {
            // Falls back to toString when the exception has no localized message, then rethrows
            // the same exception so the caller still receives it.
            String message = e.getLocalizedMessage();
            logClustering(fullDateTime, "Exception: " + (message == null ? e.toString() : message));
            throw e;
        }
    }
}
