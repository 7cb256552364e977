package za.co.elrebex.triplogbookandroid.custommapclustering

import android.content.Context
import android.graphics.Color
import app.map.CircleObject
import app.map.CircleObjectRaw
import app.map.ClusterDiffer
import app.map.ClusterListener
import app.map.MarkerAlignedCluster
import app.map.PolylineCache
import app.map.PolylineCandidate
import app.map.PolylineObject
import app.map.PolylineObjectRaw
import app.map.PulsingHaloObjectRaw
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.collections.CircleManager
import com.google.maps.android.collections.PolygonManager
import za.co.brivevo.librarymaps.LibraryMapUtils
import mapsupport.FenceMarkerOptions

/**
 * Draws what goes with the markers on screen: a fence circle around each place shown on its own,
 * the route's lines that lead between the clusters (from the polylines stocked with applyItems),
 * and a pulsing halo at the current position. ClusterDiffer decides what belongs on the map; this
 * adds and removes the difference and tells the listener.
 */
class MarkerAssociatedObjectsRenderer(
    context: Context,
    polygonManager: PolygonManager,
    circleManager: CircleManager,
    haloStore: ClusterItemStore,
    private val map: GoogleMap,
    private val listener: ClusterListener
) {
    private val circles = circleManager.newCollection()
    private val haloItems = haloStore.createStore()
    private val polylineCache = PolylineCache()
    private var polylineCandidates: List<PolylineCandidate>? = null
    private var routeIsLiveTracked = false
    private var clustersOnScreen: List<MarkerAlignedCluster>? = null
    private val circlesOnMap = LinkedHashSet<CircleObject>()
    private val polylinesOnMap = LinkedHashSet<PolylineObject>()

    /** The halos that should pulse on the map. */
    val halos: List<PulsingHaloObjectRaw?>
        get() = haloItems.items.map { it as PulsingHaloObjectRaw? }

    /** The route's lines: which may be drawn, whether they follow the tracked path, and their points. */
    fun applyItems(candidates: List<PolylineCandidate>?, liveTracked: Boolean, polylines: List<PolylineObjectRaw>?) {
        polylineCandidates = candidates
        routeIsLiveTracked = liveTracked
        polylines?.forEach { polylineCache.put(it.polylineId, it) }
    }

    /** Brings the circles, lines and halos in line with the clusters now on screen. */
    fun updateItems(markersOnScreen: List<MarkerAlignedCluster>?, atClusteringZoom: Boolean) {
        val differ = ClusterDiffer(markersOnScreen ?: emptyList<MarkerAlignedCluster>(), !atClusteringZoom, CLUSTER_RADIUS_METERS)
        val change = differ.buildDiff(clustersOnScreen, circlesOnMap, polylinesOnMap, halos.filterNotNull().toSet(), polylineCandidates)
        clustersOnScreen = markersOnScreen

        change.removeCirclesQueue.filterIsInstance<CircleObject>().forEach { circles.remove(it.circle); circlesOnMap.remove(it) }
        change.removePolylinesQueue.filterIsInstance<PolylineObject>().forEach { it.polyline.remove(); polylinesOnMap.remove(it) }
        change.removePulsingHalos.filterIsInstance<PulsingHaloObjectRaw>().forEach { haloItems.removeObject(it) }

        change.addCirclesQueue.filterIsInstance<CircleObjectRaw>().forEach { raw ->
            val colour = if (raw.isDebug) Color.argb(40, 255, 0, 0) else Color.argb(40, 0, 120, 255)
            val fence = FenceMarkerOptions(raw.radius.toDouble(), colour, Color.argb(160, 0, 120, 255), 2f)
            circlesOnMap.add(CircleObject(raw.circleItemId, circles.addCircle(LibraryMapUtils.createFenceCircleOptions(fence, raw.center, colour))))
        }
        change.addPolylinesQueue.filterIsInstance<PolylineCandidate>().forEach { candidate ->
            val raw = polylineCache.lookup(candidate.polylineId) as PolylineObjectRaw? ?: return@forEach
            val options = PolylineOptions().addAll(raw.polylineCoordinates).color(Color.rgb(0, 120, 255)).width(8f).zIndex(0f)
            // Straight lines between waypoints only stand for the road taken: drawn dotted.
            if (!routeIsLiveTracked) options.pattern(LibraryMapUtils.dashedPattern(12f))
            polylinesOnMap.add(PolylineObject(candidate.polylineId, map.addPolyline(options), false, candidate.polylineSource))
        }
        change.addPulsingHalosQueue.filterIsInstance<PulsingHaloObjectRaw>().forEach { haloItems.addMarker(it.coordinate, it.identifier) }

        listener.onClusterChanged()
    }

    /** Takes every circle, line and halo off the map. */
    fun clearAll() {
        circles.clear()
        polylinesOnMap.forEach { it.polyline.remove() }
        polylinesOnMap.clear()
        circlesOnMap.clear()
        haloItems.items.toList().forEach { haloItems.removeObject(it) }
        clustersOnScreen = null
        listener.onClusterReset()
    }

    companion object {
        private const val CLUSTER_RADIUS_METERS = 150f
    }
}
