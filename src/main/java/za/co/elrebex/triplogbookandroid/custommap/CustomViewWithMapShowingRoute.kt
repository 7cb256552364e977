/*
 * Shows a trip on a Google map inside a FrameLayout. Place and Waypoint items go into two separate
 * ClusterManagers, Start, Finish and Current items go into one non-clustering MarkerManager, and
 * polygons, polylines and pulsing halos go to a MarkerAssociatedObjectsRenderer. Callers set the
 * map fragment, call initMapClusterManagers once the fragment's map exists, then push data through
 * updateMapItems, and end with releaseMapResources. The renderers call back into the listener
 * methods here to build icons and titles. Each render callback restarts a 700 ms debounce that
 * snapshots the visible markers and passes any changed snapshot to the associated objects
 * renderer. onMeasure passes the view size in dp to both view-based clustering algorithms.
 */
package za.co.elrebex.triplogbookandroid.custommap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm
import com.google.maps.android.collections.CircleManager
import com.google.maps.android.collections.PolygonManager

import callbacks2.Checkable

import app.map.ClusterListener
import app.map.MarkerAlignedCluster
import app.map.MarkerClusterItem
import app.map.MarkerClusterRenderer
import app.map.MarkerManager
import app.map.MarkerRenderListener
import app.map.PulsingHaloObjectRaw
import app.map.PolylineCandidate
import app.map.PolylineObjectRaw
import app.map2.PulsingHaloMarker
import drawables.RecyclingBitmapDrawableRound as CircleDrawable
import app.device.DeviceHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import za.co.brivevo.libraryimagedownloader.util.LibraryImageDownloaderUtilsExternal
import za.co.brivevo.librarymaps.LibraryMapUtils
import za.co.brivevo.librarymaps.coord.LibraryMapsCoord
import za.co.brivevo.librarymaps.googlemaps.LibraryMapsGoogleMarkerTracker
import za.co.brivevo.librarymaps.googlemaps.ui.LibraryMapsGoogleRetainMapFragment
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.custommapclustering.ClusterItemStore
import za.co.elrebex.triplogbookandroid.custommapclustering.MarkerAssociatedObjectsRenderer
import za.co.elrebex.triplogbookandroid.custommapclustering.MarkerRenderer
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper

/**
 * Renderers and the marker manager call back into this view as their
 * MarkerRenderListener/ClusterListener. The map calls onCameraIdle only after
 * initMapClusterManagers registers this view as its camera idle listener.
 */
class CustomViewWithMapShowingRoute @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle),
    MarkerRenderListener, ClusterListener, GoogleMap.OnCameraIdleListener {
    /**
     * Stays null until setMapFragment is called; most map calls below are then skipped through the
     * safe calls.
     */
    private var mapFragment: LibraryMapsGoogleRetainMapFragment? = null
    /**
     * Its isEnabled value is passed as a flag to every camera and tracking call; true is used when
     * no handler is set.
     */
    private var handler: Checkable? = null
    /**
     * The pending debounced on-screen assessment; each new trigger cancels it and replaces it.
     */
    private var assessJob: Job? = null
    /**
     * Parent of both scopes below, so a failing child does not cancel its siblings;
     * releaseMapResources cancels it, after which neither scope runs new work.
     */
    private val supervisorJob = SupervisorJob()
    private val uiScope = CoroutineScope(Dispatchers.Main + supervisorJob)
    private val imageLoadScope = CoroutineScope(Dispatchers.Main + supervisorJob)

    /**
     * Holds only Place items; its renderer is placesMarkerRenderer.
     */
    private var placesClusterManager: ClusterManager<MarkerClusterItem>? = null
    /**
     * Holds only Waypoint items; its renderer is waypointsMarkerRenderer.
     */
    private var waypointsClusterManager: ClusterManager<MarkerClusterItem>? = null
    /**
     * Holds Start, Finish and Current items, which are never clustered.
     */
    private var nonClusteringManager: MarkerManager? = null
    /**
     * One shared instance is passed to both cluster managers and the marker manager, and is the
     * info window adapter for all five marker collections.
     */
    private var clusterListener: MarkerClusterRenderer? = null
    /**
     * The last snapshot pushed to associatedObjectsRenderer. It is null both initially and when
     * nothing is on screen, so an empty screen never counts as a change.
     */
    private var markersOnScreen: List<MarkerAlignedCluster>? = null
    /**
     * Last size in dp passed to the algorithms; onMeasure compares against it so unchanged sizes
     * cause no update.
     */
    private var widthDp = 0
    private var heightDp = 0
    private var markerTracker: LibraryMapsGoogleMarkerTracker? = null
    private var associatedObjectsRenderer: MarkerAssociatedObjectsRenderer? = null
    private var placesMarkerRenderer: MarkerRenderer? = null
    private var waypointsMarkerRenderer: MarkerRenderer? = null
    private val singleRedLineName = "CustomSingleRedLine"
    /**
     * Starts at a 0 x 0 view size; the real size arrives from onMeasure through updateViewSize.
     */
    private val placesCanvasSize = NonHierarchicalViewBasedAlgorithm<MarkerClusterItem>(0, 0)
    private val waypointsCanvasSize = NonHierarchicalViewBasedAlgorithm<MarkerClusterItem>(0, 0)

    /**
     * These names go to the renderers and come back as the inRenderer argument of the callbacks,
     * where they are only used in log text.
     */
    val placesRendererName = "PlacesMarkerRenderer"
    val waypointsRendererName = "WaypointsMarkerRenderer"
    val nonClusteringRendererName = "NonClusteringMarkerRenderer"

    /**
     * Builds one MarkerAlignedCluster per marker currently held by the five marker collections.
     * Multi-item cluster markers carry all their items, and single-item markers carry a
     * one-element list. Each entry takes its position from the marker rather than from the item.
     * Markers the renderer no longer maps to a cluster or item are skipped. The debounce step
     * compares the result against markersOnScreen.
     */
    private fun getMarkerAlignedClustersForAllMarkersOnTheScreen(): List<MarkerAlignedCluster>? {
        val alignedItems = mutableListOf<MarkerAlignedCluster>()
        val placesRenderer = placesMarkerRenderer
        // toList copies the markers so the loop runs over a fixed snapshot.
        val placesClusters = placesClusterManager?.clusterMarkerCollection?.markers?.toList()
        if (!placesClusters.isNullOrEmpty() && placesRenderer != null) {
            for (placesMarker in placesClusters) {
                // getCluster gives null for a marker the renderer has no cluster for; such markers
                // are left out.
                val placesCluster = placesRenderer.getCluster(placesMarker)
                if (placesCluster != null) {
                    val placesAlignedCluster =
                        MarkerAlignedCluster("Place Cluster with ${placesCluster.items.size} items", placesCluster.items, LatLng(placesMarker.position.latitude, placesMarker.position.longitude))
                    alignedItems.add(placesAlignedCluster)
                }
            }
        }

        // Items drawn as individual markers live in markerCollection rather than
        // clusterMarkerCollection.
        val placesSingleItemClusters = placesClusterManager?.markerCollection?.markers?.toList()
        if (!placesSingleItemClusters.isNullOrEmpty() && placesRenderer != null) {
            for (placesMarker in placesSingleItemClusters) {
                val placesCluster = placesRenderer.getClusterItem(placesMarker)
                if (placesCluster != null) {
                    val placesAlignedCluster =
                        MarkerAlignedCluster("Place Single Item Cluster with item ${placesCluster.title}", listOf(placesCluster), LatLng(placesMarker.position.latitude, placesMarker.position.longitude))
                    alignedItems.add(placesAlignedCluster)
                }
            }
        }

        val wpManager = waypointsMarkerRenderer
        val waypointsClusters = waypointsClusterManager?.clusterMarkerCollection?.markers
        if (waypointsClusters?.isNotEmpty() == true && wpManager != null) {
            for (waypointsMarker in waypointsClusters) {
                val waypointsCluster = wpManager.getCluster(waypointsMarker)
                if (waypointsCluster != null) {
                    val waypointsAlignedCluster =
                        MarkerAlignedCluster("Waypoint Cluster with ${waypointsCluster.items.size} items", waypointsCluster.items, LatLng(waypointsMarker.position.latitude, waypointsMarker.position.longitude))
                    alignedItems.add(waypointsAlignedCluster)
                }
            }
        }

        val waypointsSingleItemClusters = waypointsClusterManager?.markerCollection?.markers
        if (waypointsSingleItemClusters?.isNotEmpty() == true && wpManager != null) {
            for (waypointsMarker in waypointsSingleItemClusters) {
                val waypointsCluster = wpManager.getClusterItem(waypointsMarker)
                if (waypointsCluster != null) {
                    val waypointsAlignedCluster =
                        MarkerAlignedCluster("Waypoint Single Item Cluster with item ${waypointsCluster.title}", listOf(waypointsCluster), LatLng(waypointsMarker.position.latitude, waypointsMarker.position.longitude))
                    alignedItems.add(waypointsAlignedCluster)
                }
            }
        }

        // Non-clustered Start, Finish and Current markers are resolved through the manager's own
        // getItem lookup.
        val currentManager = nonClusteringManager
        val currentMarkers = currentManager?.markerCollection?.markers
        if (currentMarkers?.isNotEmpty() == true && currentManager != null) {
            for (currentMarker in currentMarkers) {
                val currentCluster = currentManager.getItem(currentMarker)
                if (currentCluster != null) {
                    val currentAlignedCluster =
                        MarkerAlignedCluster("NonClustered Single Item Cluster with item ${currentCluster.title}", listOf(currentCluster), LatLng(currentMarker.position.latitude, currentMarker.position.longitude))
                    alignedItems.add(currentAlignedCluster)
                }
            }
        }

        // Null instead of an empty list, so it matches the initial null of markersOnScreen.
        return if (alignedItems.isNotEmpty()) {
            alignedItems
        } else {
            null
        }
    }

    /**
     * The non-null pulsing halos currently held by the associated objects renderer.
     */
    private fun getPulsingHalosThatShouldBeOnMap(): List<PulsingHaloObjectRaw> {
        val list = mutableListOf<PulsingHaloObjectRaw>()
        val halos = associatedObjectsRenderer?.halos
        if (halos.isNullOrEmpty()) return list
        for (halo in halos) {
            if (halo != null) {
                list.add(halo)
            }
        }
        return list
    }

    /**
     * Syncs a cluster manager with the new items, keyed by itemId, then re-clusters. Example: the
     * manager holds A and B, and the new list holds B (moved) and C. A is removed, B's stored
     * instance gets the new latitude and longitude and is updated, and C is added. An item whose
     * type changed is removed, then re-added as new. For an existing id, only the position is
     * copied; its other fields stay as stored.
     */
    private fun mergeMapMarkersWithNewItems(items: MutableList<MarkerClusterItem>, clusterManager: ClusterManager<MarkerClusterItem>?) {
        if (items.isEmpty()) {
            // An empty list clears the manager entirely instead of diffing.
            clusterManager?.clearItems()
        } else {
            val currentItems = clusterManager?.algorithm?.items
            // A mutable copy, so ids can be dropped locally while the manager is changed.
            val toList = currentItems?.toMutableList()
            if (toList != null) {
                if (toList.isEmpty()) {
                    clusterManager?.addItems(items)
                } else {
                    val removeIds = mutableListOf<String>()
                    for (item in toList!!) {
                        val match = items.firstOrNull { x -> x.itemId == item.itemId }
                        if (match == null) {
                            clusterManager?.removeItem(item)
                            removeIds.add(item.itemId)
                        } else if (match.type != item.type) {
                            clusterManager?.removeItem(item)
                            removeIds.add(item.itemId)
                        }
                    }
                    // Removed ids leave the local copy, so the second pass treats a type-changed
                    // item as new and adds it with its new type.
                    for (x in removeIds) {
                        toList.removeAll { y -> y.itemId == x }
                    }

                    val addItems = mutableListOf<MarkerClusterItem>()
                    for (item in items) {
                        // The stored instance is mutated and updated in place, so the manager
                        // keeps the same object.
                        val match = toList.firstOrNull { x -> x.itemId == item.itemId }
                        if (match != null) {
                            //update position of items in cluster manager with existing items that have updated positions
                            if (match.latitude != item.latitude || match.longitude != item.longitude) {
                                match.latitude = item.latitude
                                match.longitude = item.longitude
                                clusterManager?.updateItem(match)
                            }
                        } else {
                            addItems.add(item)
                        }
                    }
                    if (addItems.isNotEmpty()) {
                        clusterManager?.addItems(addItems)
                    }
                }
            } else {
                // With no algorithm items available, everything is added without a diff.
                clusterManager?.addItems(items)
            }
        }

        // Runs after every path, including clearItems, so the markers on the map match the new
        // contents.
        clusterManager?.cluster()
    }

    /**
     * Only asks the fragment to reset its caches; the items held by the managers are left
     * untouched.
     */
    fun clearMapMarkers() {
        if (mapFragment != null) {
            mapFragment!!.resetCaches()
        }
    }

    /**
     * Splits the items by type: Place goes to the places manager, Waypoint to the waypoints
     * manager, and Start, Finish and Current to the non-clustering manager. It merges each group,
     * passes polygons and polylines to the associated objects renderer, then moves the camera.
     * Before initMapClusterManagers runs, the managers are null and the merges change nothing. An
     * empty group clears its manager.
     */
    fun updateMapItems(items: MutableList<MarkerClusterItem>, polygons: List<PolylineCandidate>?, doPolygonsJoinTip: Boolean, polylines: List<PolylineObjectRaw>?, moveToBounds: Boolean, updateCamera: Boolean) {
        //update all managers
        val places = mutableListOf<MarkerClusterItem>()
        for (item in items) {
            if (item.type == ProjectConstants.EnumMapClusterItemType.Place) {
                places.add(item)
            }
        }
        mergeMapMarkersWithNewItems(places, placesClusterManager)

        val waypoints = mutableListOf<MarkerClusterItem>()
        for (item in items) {
            if (item.type == ProjectConstants.EnumMapClusterItemType.Waypoint) {
                waypoints.add(item)
            }
        }
        mergeMapMarkersWithNewItems(waypoints, waypointsClusterManager)

        //update non clustering manager items
        val startEndDisplay = mutableListOf<MarkerClusterItem>()
        for (item in items) {
            when (item.type) {
                ProjectConstants.EnumMapClusterItemType.Start, ProjectConstants.EnumMapClusterItemType.Finish, ProjectConstants.EnumMapClusterItemType.Current -> {
                    startEndDisplay.add(item)
                }
                else -> {}
            }
        }
        // The overload without a manager argument works on nonClusteringManager and does not
        // cluster.
        mergeMapMarkersWithNewItems(startEndDisplay)

        associatedObjectsRenderer?.applyItems(polygons, doPolygonsJoinTip, polylines)
        // updateCamera arrives as the previewingTrip argument, which selects tracking of the
        // Current item.
        updateMapViewport(moveToBounds, items, updateCamera, null)
    }

    /**
     * Does nothing unless the fragment already has a map, leaving every manager and renderer null.
     * When the map exists, it creates both cluster managers, the marker manager, the associated
     * objects renderer and the tracker, all bound to that map.
     */
    fun initMapClusterManagers() {
        val googleMap = mapFragment?.theMap
        if (googleMap != null) {
            markerTracker = LibraryMapsGoogleMarkerTracker(googleMap, 10, 50)

            clusterListener = MarkerClusterRenderer(googleMap, context.applicationContext)
            placesClusterManager = ClusterManager<MarkerClusterItem>(context.applicationContext, googleMap, clusterListener!!).apply {
                // The view-based algorithm whose size onMeasure keeps in step with this view.
                setAlgorithm(placesCanvasSize)
            }
            placesClusterManager?.markerCollection?.setInfoWindowAdapter(clusterListener)
            placesClusterManager?.clusterMarkerCollection?.setInfoWindowAdapter(clusterListener)
            placesClusterManager?.apply {
                placesMarkerRenderer = MarkerRenderer(context.applicationContext, this, googleMap, placesRendererName, this@CustomViewWithMapShowingRoute, 2)
                // Set after the manager exists because the renderer takes the manager itself as an
                // argument.
                renderer = placesMarkerRenderer
            }

            waypointsClusterManager = ClusterManager<MarkerClusterItem>(context.applicationContext, googleMap, clusterListener!!).apply {
                setAlgorithm(waypointsCanvasSize)
            }
            waypointsClusterManager?.markerCollection?.setInfoWindowAdapter(clusterListener)
            waypointsClusterManager?.clusterMarkerCollection?.setInfoWindowAdapter(clusterListener)
            waypointsClusterManager?.apply {
                waypointsMarkerRenderer = MarkerRenderer(context.applicationContext, this, googleMap, waypointsRendererName, this@CustomViewWithMapShowingRoute, 2)
                renderer = waypointsMarkerRenderer
            }

            nonClusteringManager = MarkerManager(googleMap, clusterListener!!, nonClusteringRendererName, this@CustomViewWithMapShowingRoute)
            nonClusteringManager?.markerCollection?.setInfoWindowAdapter(clusterListener)

            associatedObjectsRenderer = MarkerAssociatedObjectsRenderer(
                context.applicationContext,
                PolygonManager(googleMap),
                CircleManager(googleMap),
                ClusterItemStore(googleMap),
                googleMap,
                this@CustomViewWithMapShowingRoute
            )
            // The cluster managers are not registered with the map here, so onCameraIdle must
            // forward the event to them.
            mapFragment?.theMap?.setOnCameraIdleListener(this@CustomViewWithMapShowingRoute)
        }
    }

    /**
     * Writes the value into fromPlaceDescription of the first Current item. Does nothing when
     * there is no such item or the value is unchanged, so repeated calls do not re-render.
     */
    fun setCurrentItemName(value: String?) {
        val currentItem = nonClusteringManager?.items?.firstOrNull { x -> x.type == ProjectConstants.EnumMapClusterItemType.Current }
        if (currentItem != null && currentItem.fromPlaceDescription != value) {
            currentItem.fromPlaceDescription = value
            nonClusteringManager?.updateItem(currentItem)
        }
    }

    /**
     * Writes the value into vehicleOdo of the first Current item, updating only on a change.
     */
    fun setCurrentItemDescription(value: String?) {
        val currentItem = nonClusteringManager?.items?.firstOrNull { x -> x.type == ProjectConstants.EnumMapClusterItemType.Current }
        if (currentItem != null && currentItem.vehicleOdo != value) {
            currentItem.vehicleOdo = value
            nonClusteringManager?.updateItem(currentItem)
        }
    }

    /**
     * Writes the value into isLiveTracked of the first Current item, updating only on a change.
     */
    fun setCurrentItemSelected(value: Boolean) {
        val currentItem = nonClusteringManager?.items?.firstOrNull { x -> x.type == ProjectConstants.EnumMapClusterItemType.Current }
        if (currentItem != null && currentItem.isLiveTracked != value) {
            currentItem.isLiveTracked = value
            nonClusteringManager?.updateItem(currentItem)
        }
    }

    /**
     * Overwrites all vehicle fields unconditionally. Clearing vehicleDrawable makes the next icon
     * build load the image again from vehicleUri.
     */
    fun updateCurrentItem(vehicleId: String?, vehicleName: String?, vehicleImageUrl: String?, vehicleImageUri: Uri?, vehicleReg: String?, vehicleOdo: String?) {
        val currentItem = nonClusteringManager?.items?.firstOrNull { x -> x.type == ProjectConstants.EnumMapClusterItemType.Current }
        if (currentItem != null) {
            currentItem.vehicleId = vehicleId
            currentItem.vehicleName = vehicleName
            currentItem.vehicleUrl = vehicleImageUrl
            currentItem.vehicleUri = vehicleImageUri
            currentItem.vehicleDrawable = null
            currentItem.vehicleRegistration = vehicleReg
            currentItem.vehicleOdo = vehicleOdo
            nonClusteringManager?.updateItem(currentItem)
        }
    }

    /**
     * Picks a camera move. If previewingTrip is set and a Current item exists, the map tracks that
     * item. Otherwise, with moveToBound, it fits the non-Place items. In every remaining case it
     * only reports completion.
     */
    private fun updateMapViewport(moveToBound: Boolean, items: List<MarkerClusterItem>, previewingTrip: Boolean, onComplete: ((Exception?) -> Unit)?) {
        if (previewingTrip) {
            val currentItem = items.firstOrNull { x -> x.type == ProjectConstants.EnumMapClusterItemType.Current }
            if (currentItem != null) {
                updateMapViewForTripInProgressItem(moveToBound, currentItem, onComplete)
                // Invoked as soon as tracking starts, without waiting for the tracker's own
                // callback.
                onComplete?.invoke(null)
                return
            }
        }

        if (moveToBound) {
            val displayItems = mutableListOf<MarkerClusterItem>()
            for (item in items) {
                // Places are left out of the bounds, so only waypoints, start, finish and current
                // decide the camera.
                if (item.type != ProjectConstants.EnumMapClusterItemType.Place) {
                    displayItems.add(item)
                }
            }
            val positions = ArrayList<LibraryMapsCoord>(displayItems.size)
            for (item in displayItems) {
                positions.add(LibraryMapsCoord(item.latitude, item.longitude))
            }
            var updatedLatLng = LibraryMapUtils.defaultCoord
            val maxDistanceBetweenMarkers: Float
            if (mapFragment != null) {
                // Without a fragment, the spread stays 150, which fails the greater-than-150 test
                // below; the camera calls are skipped anyway.
                maxDistanceBetweenMarkers = LibraryMapUtils.maxPairwiseDistance(positions, 151f)
                updatedLatLng = LibraryMapUtils.centroid(positions)
            } else {
                maxDistanceBetweenMarkers = 150f
            }

            val limit = displayItems.size
            if (limit > 0) {
                // A single item is tracked if it is Current; otherwise the camera centres on the
                // centroid of its one position.
                if (limit == 1) {
                    val item = displayItems[0]
                    if (item.type == ProjectConstants.EnumMapClusterItemType.Current) {
                        updateMapViewForTripInProgressItem(moveToBound, item, onComplete)
                    } else {
                        mapFragment?.centerMapOnCoordinateWithMinimumRadius(
                            updatedLatLng,
                            150,
                            1000,
                            handler?.isEnabled ?: true,
                            false,
                            onComplete)
                    }
                } else if (maxDistanceBetweenMarkers > 150f) {
                    mapFragment?.centerMapOnAllCoordinates(positions, handler?.isEnabled ?: true, 150, 1000, onComplete)
                } else {
                    mapFragment?.centerMapOnCoordinateWithMinimumRadius(
                        updatedLatLng,
                        150,
                        1000,
                        handler?.isEnabled ?: true,
                        false,
                        onComplete
                    )
                }
            } else {
                // With no non-Place items, the map returns to its default centre and completion is
                // reported at once.
                mapFragment?.moveToDefaultCenter()
                onComplete?.invoke(null)
            }
        } else {
            // moveToBound false leaves the camera where it is.
            onComplete?.invoke(null)
        }
    }

    /**
     * [LibraryMapsGoogleMarkerTracker.trackCoordinateMovement] with [onFinish] invoked when the tracker reports completion.
     */
    private fun updateMapViewForTripInProgressItem(moveToBounds: Boolean, singleTrip: MarkerClusterItem, onFinish: ((Exception?) -> Unit)?) {
        // The last flag is the inverse of moveToBounds; the item's previousLocation is passed
        // along with its current position.
        markerTracker?.trackCoordinateMovement(
            LatLng(singleTrip.latitude, singleTrip.longitude),
            400,
            500,
            handler?.isEnabled ?: true,
            false, 60.0f,
            singleTrip.previousLocation,
            !moveToBounds
        ) { err ->
            if (err != null) {
                // A tracking error is recorded to Crashlytics before it is handed to onFinish.
                FirebaseCrashlytics.getInstance().recordException(err)
            }
            onFinish?.invoke(err)
        }
    }

    /**
     * Idle camera means the visible area may have changed, so both view-based clusterers are
     * re-run and halo animations are refreshed.
     */
    override fun onCameraIdle() {
        placesClusterManager?.onCameraIdle()
        waypointsClusterManager?.onCameraIdle()
        mapFragment?.updateHaloAnimations()
    }

    //region Event Callback
    override fun onClusterItemUpdated(item: MarkerClusterItem, marker: Marker, inRenderer: String) {
        try {
            // Rebuilds an existing marker from the item; the tag keeps the marker-to-item link
            // that later lookups use.
            marker.apply {
                setIcon(createItemIcon(item))
                setTitle(item.title)
                setSnippet(item.snippet)
                setTag(item)
            }
            ProjectGeneralHelper.doNothing {
                ProjectGeneralHelper.logEvent(
                    "Clustering",
                    "${DeviceHelper.currentDate()}-${DeviceHelper.currentTime()} called from $inRenderer on ${item.infoWindowDescription}"
                )
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so a failing icon build does not escape into the
            // renderer.
            Log.e("Clustering", e.localizedMessage, e)
        }
    }

    /**
     * Rebuilds the halo list from the associated objects renderer and has the fragment sync its
     * halos to it, with no third argument given.
     */
    override fun onClusterChanged() {
        val halos = getPulsingHalosThatShouldBeOnMap().map { halo ->
            PulsingHaloMarker(
                halo.identifier,
                halo.coordinate,
                null
            )
        }
        mapFragment?.syncHalos(halos)
    }

    /**
     * Sets up a new item marker's options. Current keeps the default MarkerOptions anchor (bottom
     * centre), while every other type is centred on its coordinate.
     */
    override fun onBeforeClusterItemRendered(item: MarkerClusterItem, markerOptions: MarkerOptions, inRenderer: String) {
        try {
            markerOptions.apply {
                icon(createItemIcon(item))
                title(item.title)
                snippet(item.snippet)
                // Z order: Current (4) is above Start and Finish (3), which are above Waypoint (2)
                // and Place (1).
                zIndex(getMarkerZIndex(item, false))
                if (item.type != ProjectConstants.EnumMapClusterItemType.Current) {
                    anchor(0.5f, 0.5f)
                }
            }
            ProjectGeneralHelper.doNothing {
                ProjectGeneralHelper.logEvent(
                    "Clustering",
                    "${DeviceHelper.currentDate()}-${DeviceHelper.currentTime()} called from $inRenderer on ${item.infoWindowDescription}"
                )
            }
        } catch (e: Exception) {
            Log.e("Clustering", e.localizedMessage, e)
        }
    }

    /**
     * The snippet depends only on the first item: Place gives "Places", and any other type gives
     * "Waypoints". An empty cluster makes first() throw, which the catch logs.
     */
    override fun onClusterUpdated(cluster: Cluster<MarkerClusterItem>, marker: Marker, inRenderer: String) {
        try {
            marker.apply {
            setIcon(createClusterIcon(cluster))
            setTitle(cluster.size.toString())
            val sampleItem = cluster.items.first()
            val snippetType = if (sampleItem.type == ProjectConstants.EnumMapClusterItemType.Place) "Places" else "Waypoints"
            setSnippet(snippetType)
            setTag(cluster)
            }
            ProjectGeneralHelper.doNothing {
                ProjectGeneralHelper.logEvent(
                    "Clustering",
                    "${DeviceHelper.currentDate()}-${DeviceHelper.currentTime()} called from $inRenderer"
                )
            }
        } catch (e: Exception) {
            Log.e("Clustering", e.localizedMessage, e)
        }
    }

    /**
     * Cluster markers get z-index 0, so they draw below every individual item marker.
     */
    override fun onBeforeClusterRendered(cluster: Cluster<MarkerClusterItem>, markerOptions: MarkerOptions, inRenderer: String) {
        try {
            markerOptions.apply {
            icon(createClusterIcon(cluster))
            title(cluster.size.toString())
            val sampleItem = cluster.items.first()
            val snippetType = if (sampleItem.type == ProjectConstants.EnumMapClusterItemType.Place) "Places" else "Waypoints"
            snippet(snippetType)
            zIndex(getMarkerZIndex(null, true))
            anchor(0.5f, 0.5f)
            }
            ProjectGeneralHelper.doNothing {
                ProjectGeneralHelper.logEvent("Clustering", "${DeviceHelper.currentDate()}-${DeviceHelper.currentTime()} called from $inRenderer")
            }
        } catch (e: Exception) {
            Log.e("Clustering", e.localizedMessage, e)
        }
    }

    /**
     * Changes to non-clustered markers also trigger the debounced on-screen assessment.
     */
    override fun onNonClusteringMarkersChanged(inRenderer: String) {
        try {
            ProjectGeneralHelper.doNothing {
                ProjectGeneralHelper.logEvent("Clustering", "${DeviceHelper.currentDate()}-${DeviceHelper.currentTime()} called from $inRenderer")
            }
            assessIfMarkersOnScreenChangedSinceLastMarkersOnScreenAssessmentDebounced()
        } catch (e: Exception) {
            Log.e("Clustering", e.localizedMessage, e)
        }
    }

    /**
     * The tag is set before the assessment so the snapshot can map this marker back to its item.
     */
    override fun onClusterItemRendered(clusterItem: MarkerClusterItem, marker: Marker, inRenderer: String) {
        try {
            marker.setTag(clusterItem)
            assessIfMarkersOnScreenChangedSinceLastMarkersOnScreenAssessmentDebounced()
            ProjectGeneralHelper.doNothing {
                ProjectGeneralHelper.logEvent(
                    "Clustering",
                    "${DeviceHelper.currentDate()}-${DeviceHelper.currentTime()} called from $inRenderer on ${clusterItem.infoWindowDescription}"
                )
            }
        } catch (e: Exception) {
            Log.e("Clustering", e.localizedMessage, e)
        }
    }

    /**
     * Halo animations are cleared when clustering resets; onClusterChanged syncs them again later.
     */
    override fun onClusterReset() {
        if (mapFragment != null) {
            mapFragment!!.clearHaloAnimations()
        }
    }

    /**
     * Only the count is logged; the set itself is not used, and the assessment rebuilds its
     * snapshot from the marker collections.
     */
    override fun onClustersChanged(clusterItems: Set<Any>?, inRenderer: String) {
        try {
            ProjectGeneralHelper.doNothing {
                ProjectGeneralHelper.logEvent("Clustering", "${DeviceHelper.currentDate()}-${DeviceHelper.currentTime()} called with ${if (!clusterItems.isNullOrEmpty()) clusterItems.size.toString() else "zero"} clusters from $inRenderer")
            }

            assessIfMarkersOnScreenChangedSinceLastMarkersOnScreenAssessmentDebounced()

        } catch (e: Exception) {
            Log.e("Clustering", e.localizedMessage, e)
        }
    }

    override fun onClusterRendered(cluster: Cluster<MarkerClusterItem>, marker: Marker, inRenderer: String) {
        try {
            marker.setTag(cluster)
            assessIfMarkersOnScreenChangedSinceLastMarkersOnScreenAssessmentDebounced()
            ProjectGeneralHelper.doNothing {
                ProjectGeneralHelper.logEvent("Clustering", "${DeviceHelper.currentDate()}-${DeviceHelper.currentTime()} called from $inRenderer")
            }
        } catch (e: Exception) {
            Log.e("Clustering", e.localizedMessage, e)
        }
    }
    //endregion

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Converts the spec sizes to dp, truncating, and updates the algorithms only on a change.
        // Example: 1080 px at density 2.75 gives 392 dp. These are spec sizes, so for AT_MOST or
        // UNSPECIFIED specs they are limits rather than final sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        val density = context.resources.displayMetrics.density

        val newWidthDp = (measuredWidth / density).toInt()
        val newHeightDp = (measuredHeight / density).toInt()
        if (widthDp != newWidthDp || heightDp != newHeightDp) {
            widthDp = newWidthDp
            heightDp = newHeightDp
            placesCanvasSize.updateViewSize(newWidthDp, newHeightDp)
            waypointsCanvasSize.updateViewSize(widthDp, heightDp)
        }
    }

    /**
     * Debounces the assessment. Each call cancels the pending job and starts a new 700 ms wait, so
     * triggers at 0, 200 and 500 ms lead to one assessment at 1200 ms. The job runs on Main, so
     * the marker collections are read on the UI thread.
     */
    private fun assessIfMarkersOnScreenChangedSinceLastMarkersOnScreenAssessmentDebounced() {
        assessJob?.cancel()
        assessJob = CoroutineScope(Dispatchers.Main).launch {
            // delay sits outside the try, so a cancellation during the wait ends the job instead
            // of being caught and logged.
            delay(700)
            try {
                //get and compare markers on screen
                val oldMarkersOnScreen = markersOnScreen
                val newMarkersOnScreen = getMarkerAlignedClustersForAllMarkersOnTheScreen()
                if (oldMarkersOnScreen != newMarkersOnScreen) {
                    // Skips the write if the job was cancelled after the snapshot was built.
                    if (isActive) {
                        //update screen markers
                        markersOnScreen = newMarkersOnScreen
                        // The snapshot may be null, meaning nothing is on screen; the zoom flag is
                        // true at zoom 14 or above.
                        associatedObjectsRenderer?.updateItems(newMarkersOnScreen, isAtClusteringZoom())
                    }
                }

            } catch (e: Exception) {
                Log.e("Clustering", e.localizedMessage, e)
            }
        }
    }

    /**
     * Tears down in order: fragment caches, renderer ties, associated objects, then the pending
     * assessment and every job under supervisorJob. After that, the places and waypoints managers,
     * fragment and handler references are dropped. Because the supervisor is cancelled, later
     * image loads in this instance will not run.
     */
    fun releaseMapResources() {
        clearMapMarkers()
        placesMarkerRenderer?.breakTies()
        waypointsMarkerRenderer?.breakTies()
        associatedObjectsRenderer?.clearAll()
        assessJob?.cancel()
        supervisorJob.cancelChildren()
        supervisorJob.cancel()
        placesClusterManager = null
        waypointsClusterManager = null
        mapFragment = null
        handler = null
    }

    fun setHandler(handler: Checkable?) {
        this.handler = handler
    }

    /**
     * Must be set before initMapClusterManagers, which reads the map from this fragment.
     */
    fun setMapFragment(mapFragment: LibraryMapsGoogleRetainMapFragment?) {
        this.mapFragment = mapFragment
    }

    /**
     * Draws a bitmap numbered with the cluster size. Returns null on failure, and the callers pass
     * that straight to icon or setIcon.
     */
    private fun createClusterIcon(cluster: Cluster<MarkerClusterItem>): BitmapDescriptor? {
        return try {
            val alignedBmp = LibraryMapUtils.createNumberedMarkerBitmap(context.applicationContext, cluster.size)
            BitmapDescriptorFactory.fromBitmap(alignedBmp)
        } catch (e: Exception) {
            Log.e("Clustering", e.localizedMessage, e)
            null
        }
    }

    /**
     * Inflates the current-location layout and draws it into an ARGB_8888 bitmap. When the item
     * has no drawable but has a uri, this starts an async load and draws without the vehicle image
     * for now. When the load finishes, it stores the drawable and requests updateItem so the icon
     * can be rebuilt with the image.
     */
    private fun createCurrentItemBitmap(t: MarkerClusterItem): Bitmap {
        val inflater = context.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.library_maps_current_location, null)

        //update image
        if (t.vehicleDrawable != null) {
            view.findViewById<ImageView>(R.id.vehicleImage).setImageDrawable(t.vehicleDrawable)
        } else {
            if (t.vehicleUri != null) {
                loadMapMarkerVehicleImage(t)
            }
        }

        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the layout gets its natural
        // size before layout and drawing.
        view.measure(0, 0)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
        val bgDrawable = view.background
        bgDrawable?.draw(canvas)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Picks a bitmap per item type. A Place without a placeType gets no bitmap, which gives a null
     * descriptor. A Waypoint without markerText is labelled "WP". The when has no else branch, so
     * a new enum constant will not compile until it is handled here and in getMarkerZIndex.
     */
    private fun createItemIcon(t: MarkerClusterItem): BitmapDescriptor? {
        return try {
            val bitmap = when (t.type) {
                ProjectConstants.EnumMapClusterItemType.Place -> {
                    if (t.placeType != null) {
                        LibraryMapUtils.createFenceLocationBitmap(context.applicationContext, t.placeType!!)
                    } else {
                        null
                    }
                }
                ProjectConstants.EnumMapClusterItemType.Waypoint -> {
                    LibraryMapUtils.createWaypointBitmap(context.applicationContext, t.markerText ?: "WP")
                }
                ProjectConstants.EnumMapClusterItemType.Start -> {
                    LibraryMapUtils.createStartPinBitmap(context.applicationContext)
                }
                ProjectConstants.EnumMapClusterItemType.Finish -> {
                    LibraryMapUtils.createEndPinBitmap(context.applicationContext)
                }
                ProjectConstants.EnumMapClusterItemType.Current -> {
                    createCurrentItemBitmap(t)
                }
            }
            bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) }
        } catch (e: Exception) {
            Log.e("Clustering", e.localizedMessage, e)
            null
        }
    }

    /**
     * Returns 0 for lines, and for a missing item; otherwise returns the per-type order used in
     * onBeforeClusterItemRendered.
     */
    private fun getMarkerZIndex(item: MarkerClusterItem?, isLine: Boolean): Float {
        return if (isLine) {
            0f
        } else {
            if (item != null) {
                when (item.type) {
                    ProjectConstants.EnumMapClusterItemType.Place -> 1f
                    ProjectConstants.EnumMapClusterItemType.Waypoint -> 2f
                    ProjectConstants.EnumMapClusterItemType.Start -> 3f
                    ProjectConstants.EnumMapClusterItemType.Finish -> 3f
                    ProjectConstants.EnumMapClusterItemType.Current -> 4f
                }
            } else {
                0f
            }
        }
    }

    /**
     * True at zoom 14 or above, so 13.5 gives false; also false when there is no fragment, map or
     * camera position.
     */
    private fun isAtClusteringZoom(): Boolean {
        val zoomedIn = mapFragment?.theMap?.cameraPosition?.let {
            it.zoom >= 14f
        } ?: false
        return zoomedIn
    }

    /**
     * Decodes the vehicle image at the size given by the dimension resource, wraps it in a round
     * drawable whose radius is half that size (96 px gives 48), stores it on the item and asks the
     * manager to update it.
     */
    private fun loadMapMarkerVehicleImage(t: MarkerClusterItem) {
        if (t.vehicleUri != null) {
            imageLoadScope.launch {
                val bitmapSize = context.resources.getDimensionPixelSize(R.dimen.cluster_marker_current_image_size)
                val imageBitmap = LibraryImageDownloaderUtilsExternal.decodeSampledBitmapFromUri(context.applicationContext, t.vehicleUri, bitmapSize, bitmapSize, "MarkerRenderer - loadMapMarkerVehicleImage")
                if (imageBitmap != null) {
                    t.vehicleDrawable = CircleDrawable(context.applicationContext.resources, imageBitmap!!, (bitmapSize / 2).toFloat(), 0, false)
                    uiScope.launch {
                        nonClusteringManager?.updateItem(t)
                    }
                }
            }
        }
    }

    /**
     * Same diff as the cluster-manager overload, keyed by itemId and copying only positions for
     * existing ids. It reads the item list from nonClusteringManager directly and does not call
     * cluster(), since these markers are never clustered.
     */
    private fun mergeMapMarkersWithNewItems(items: MutableList<MarkerClusterItem>) {
        if (items.isEmpty()) {
            nonClusteringManager?.clearItems()
        } else {
            val currentItems = nonClusteringManager?.items
            if (currentItems != null) {
                if (currentItems.isEmpty()) {
                    nonClusteringManager?.addItems(items)
                } else {
                    val removeIds = mutableListOf<String>()
                    for (item in currentItems) {
                        val match = items.firstOrNull { x -> x.itemId == item.itemId }
                        if (match == null) {
                            nonClusteringManager?.removeItem(item)
                            removeIds.add(item.itemId)
                        } else if (match.type != item.type) {
                            nonClusteringManager?.removeItem(item)
                            removeIds.add(item.itemId)
                        }
                    }
                    for (x in removeIds) {
                        currentItems.removeAll { y -> y.itemId == x }
                    }

                    val addItems = mutableListOf<MarkerClusterItem>()
                    for (item in items) {
                        val match = currentItems.firstOrNull { x -> x.itemId == item.itemId }
                        if (match != null) {
                            //update position of items in  manager with existing items that have updated positions
                            if (match.latitude != item.latitude || match.longitude != item.longitude) {
                                match.latitude = item.latitude
                                match.longitude = item.longitude
                                nonClusteringManager?.updateItem(match)
                            }
                        } else {
                            addItems.add(item)
                        }
                    }
                    if (addItems.isNotEmpty()) {
                        nonClusteringManager?.addItems(addItems)
                    }
                }
            } else {
                nonClusteringManager?.addItems(items)
            }
        }
    }
}
