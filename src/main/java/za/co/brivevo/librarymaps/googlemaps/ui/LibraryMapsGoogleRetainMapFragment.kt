/*
 * Hosts a Google Maps MapView in a retained map fragment: it forwards fragment lifecycle calls to
 * the view and configures the GoogleMap once getMapAsync delivers it to onMapReady. Readiness
 * depends on two flags, mapReady from onMapReady and layoutReady from the first global layout, and
 * whichever is set second makes markFullyLoadedIfReady notify fragmentListener. drawMarker keeps
 * drawn markers in cachedSnapshots and their fence circles in markerCircles, and the click
 * listeners use marker tags to map Google markers back to those items. Pulsing halos are ground
 * overlays held in halos and animated by one shared AnimationSet, which is cleared and rebuilt
 * around every halo change. The camera helpers turn a radius into a zoom level and report
 * completion through an optional callback, while generateSnapshot clears the map to render one
 * item into a bitmap.
 */
package za.co.brivevo.librarymaps.googlemaps.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationSet

import androidx.core.content.ContextCompat

import app.animation.OverlayAnimation
import app.device.DeviceHelper
import app.drawable.DrawableBitmapConverter
import mapsupport.FenceMarkerOptions
import mapcommon.MapIcons
import app.map2.PulsingHaloMarker
import app.map4.MapEventListener
import maplisteners.ReadyListener
import app.mapoverlay.MapOverlayBase
import app.mapoverlay.PulsingHalo

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import za.co.brivevo.librarymaps.LibraryMapConstants.LibraryMapMarkerType
import za.co.brivevo.librarymaps.LibraryMapConstants.LibraryMapPresentationType
import za.co.brivevo.librarymaps.LibraryMapConstants.LibraryMapSourceType
import za.co.brivevo.librarymaps.LibraryMapMarker
import za.co.brivevo.librarymaps.LibraryMapUtils
import za.co.brivevo.librarymaps.LibraryMapsRetainFragment
import za.co.brivevo.librarymaps.coord.LibraryMapsCoord

import kotlin.math.abs
import kotlin.math.pow

class LibraryMapsGoogleRetainMapFragment : LibraryMapsRetainFragment(), OnMapReadyCallback, ViewTreeObserver.OnGlobalLayoutListener
{
    // One shared set holding one OverlayAnimation per halo. It is started on mapView, so clearing
    // its animations list and restarting it is how every halo change is applied.
    var pulseAnimations: AnimationSet? = null

    // Set only in onMapReady. Until then, every helper that goes through theMap?. does nothing or
    // returns null.
    @Volatile
    var theMap: GoogleMap? = null

    // Created in onCreate from the application context, not in a view callback, so each lifecycle
    // override below forwards its call to this view.
    var mapView: MapView? = null
    // Set only by newInstance and not stored in the arguments bundle. When true,
    // registerMapListeners leaves the marker and info window click listeners unset.
    private var skipListeners: Boolean = false
    var fragmentListener: MapEventListener? = null
    var readyListener: ReadyListener? = null
    var mapReady: Boolean = false
    var layoutReady: Boolean = false
    var fullyLoaded: Boolean = false
    var latestRenderer: Boolean = false
    // Used as the log tag and as the prefix of the error sources passed to onMapError.
    override val logTag: String = "LibMapsGoogleRetFrag"
    override val sourceType: LibraryMapSourceType = LibraryMapSourceType.Google
    var mapOptions: LibraryMapsGoogleMapOptions = LibraryMapsGoogleMapOptions(false, false)

    val pendingItems = mutableListOf<LibraryMapMarker>()
    val halos = mutableListOf<PulsingHalo>()
    // Keyed by markerUniqueIdentifier. drawMarker uses it to find and remove the old fence circle
    // when the same marker is drawn again.
    private val markerCircles = mutableMapOf<Any?, Circle>()

    // Arguments key for the parcelled LibraryMapsGoogleMapOptions, written by newInstance and read
    // back in onCreate.
    private val optionsKey = "libs-maps-google-retain-map-frag-map-view-bundle-mapp-args-options-key"
    // Key of the sub-bundle that holds MapView state. It is written in onSaveInstanceState and
    // passed to mapView.onCreate on recreation.
    val mapStateKey = "libs-maps-google-retain-map-frag-map-view-bundle-map-state-key"

    val continuousFocusMarkerIdentifier = "ContinuousFocusMarkerIdentifier"

    // Scans cachedSnapshots in order and returns the first item whose Google marker (stored in
    // item.tag by drawMarker) carries a tag equal to markerTag. The click listeners pass
    // marker.tag.toString(), so an item matches only when its stored identifier equals that
    // string. Items whose tag is not a Marker, or whose marker has no tag, are skipped. It returns
    // null when nothing matches.
    fun findItemByMarkerId(markerTag: String): LibraryMapMarker?
    {
        cachedSnapshots.forEach { item ->
            val itemMarker = item.tag as? Marker
            if(itemMarker == null || itemMarker.tag == null || itemMarker.tag != markerTag)
                return@forEach
            return item
        }
        return null
    }

    // Only the halo animation is stopped here. mapView belongs to the fragment rather than the
    // view and is destroyed in onDestroy.
    override fun onDestroyView()
    {
        super.onDestroyView()
        clearHaloAnimations()
    }

    // Treats a radius of 500 as zoom 16 and moves one zoom level per doubling: zoom = 16 -
    // log2(radius / 500). For example, 1000 gives 15, 500 gives 16 and 250 gives 17. The radius
    // must be positive for the result to be finite.
    fun zoomForRadius(radius: Int): Float
    {
        val desiredRadius = radius.toDouble()
        val defaultScale = 500
        val defaultZoomLevel = 16
        val zoomAdjust = kotlin.math.log(desiredRadius / defaultScale, 2.0)
        return (defaultZoomLevel - zoomAdjust).toFloat()
    }

    // latestRenderer becomes true only when the result code of MapsInitializer.initialize equals
    // 2. Any other code leaves it false.
    fun initLatestRenderer()
    {
        val context = requireContext().applicationContext
        latestRenderer = MapsInitializer.initialize(context) == 2
    }

    // Brings halos in line with the wanted list. The first branch adds every wanted halo when none
    // exist, and the second removes all of them when none are wanted. Otherwise, halos whose
    // identifier is no longer wanted or whose position changed are removed, and each wanted
    // identifier missing from halos is then added, which re-adds the moved ones at their new
    // position. A wanted halo with a null position keeps any existing halo and never creates a new
    // one. When both lists are empty, the last branch does nothing.
    @Synchronized
    fun syncHalos(halosThatShouldBeOnMap: List<PulsingHaloMarker>)
    {
        val context = context?.applicationContext ?: return

        clearHaloAnimations()
        if(halos.isEmpty() && halosThatShouldBeOnMap.isNotEmpty())
        {
            halosThatShouldBeOnMap.forEach { pulsingHaloMarker ->
                addPulsingHalo(context, pulsingHaloMarker.position, null, pulsingHaloMarker.identifier, true)
            }
        }
        else if(halos.isNotEmpty() && halosThatShouldBeOnMap.isEmpty())
        {
            // Identifiers are collected first because removeHalo calls removeAll on halos, and
            // changing the list inside halos.forEach would break the iteration.
            val halosToRemove = arrayListOf<String>()
            halos.forEach { pulsingHalo ->
                halosToRemove.add(pulsingHalo.identifier2)
            }

            halosToRemove.forEach { s ->
                removeHalo(s)
            }
        }
        else
        {
            val haloIdentifiersToRemove = arrayListOf<String>()
            halos.forEach { pulsingHalo ->
                val matchingHaloThatShouldBeOnMap = halosThatShouldBeOnMap.firstOrNull { it.identifier == pulsingHalo.identifier2 }
                if(matchingHaloThatShouldBeOnMap == null)
                {
                    haloIdentifiersToRemove.add(pulsingHalo.identifier2)
                    return@forEach
                }
                val comparisonCoordinate = matchingHaloThatShouldBeOnMap.position
                if(comparisonCoordinate != null)
                {
                    if (comparisonCoordinate.latitude != pulsingHalo.coordinate.latitude ||
                        comparisonCoordinate.longitude != pulsingHalo.coordinate.longitude
                    )
                    {
                        haloIdentifiersToRemove.add(pulsingHalo.identifier2)
                    }
                }
            }
            haloIdentifiersToRemove.forEach { s ->
                removeHalo(s)
            }
            halosThatShouldBeOnMap.forEach { halo ->
                if(halos.firstOrNull{it.identifier2 == halo.identifier} == null)
                {
                    addPulsingHalo(context, halo.position, null, halo.identifier, true)
                }
            }
        }
        // removeHalo and addOrReplaceHalo each restart the animation, and restartHaloAnimation
        // appends to the existing set. Clearing once more here leaves exactly one animation per
        // halo after the restart.
        clearHaloAnimations()
        restartHaloAnimation()
    }

    // Called from both onMapReady and onGlobalLayout, because the order of the two events is not
    // fixed. Only the call that finds both flags set marks the fragment loaded and notifies
    // fragmentListener.
    fun markFullyLoadedIfReady()
    {
        if (!mapReady || !layoutReady)
            return
        fullyLoaded = true
        fragmentListener?.onMapReady()
    }

    override fun onResume()
    {
        super.onResume()
        mapView?.onResume()
        // Animations are cleared in onPause, so they are rebuilt here for the halos that still
        // exist.
        restartHaloAnimation()
    }

    // Removes the ground overlay of every halo with this identifier from the map, then drops those
    // entries from halos. Animations are stopped first and rebuilt afterwards, so no animation
    // keeps a reference to a removed overlay.
    fun removeHalo(withIdentifier: String)
    {
        clearHaloAnimations()
        halos.forEach { pulsingHalo ->
            if(pulsingHalo.identifier2 == withIdentifier)
            {
                pulsingHalo.groundOverlay.remove()
            }
        }
        halos.removeAll { it.identifier2 == withIdentifier }
        restartHaloAnimation()
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        try
        {
            // An existing sub-bundle is reused. Otherwise a new one is put into outState before
            // MapView writes into it, and onCreate reads the same key back.
            val mapViewSaveState = outState.getBundle(mapStateKey) ?: Bundle().apply { outState.putBundle(mapStateKey, this) }
            mapView?.onSaveInstanceState(mapViewSaveState)
        }
        catch(ex:Exception)
        {
            val message = ex.localizedMessage ?: "Unknown"
            // Errors are reported to fragmentListener rather than thrown, so a failing MapView
            // save does not interrupt the fragment's own state saving.
            fragmentListener?.onMapError("$logTag:onSaveInstanceState", "Exception in onSaveInstanceState: $message", ex)
        }
    }

    override fun onStart()
    {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop()
    {
        super.onStop()
        mapView?.onStop()
    }

    // Drawing a marker whose markerUniqueIdentifier is already cached first removes the old Google
    // marker, its circle and its cache entry, so each identifier has at most one entry. If theMap
    // is null, the old entry is still removed but nothing is drawn or cached.
    override fun drawMarker(theMarker: LibraryMapMarker, radius: Int, fenceMarkerOptions: FenceMarkerOptions)
    {
        val index = cachedSnapshots.indexOfFirst { it.markerUniqueIdentifier == theMarker.markerUniqueIdentifier }
        if(index != -1)
        {
            val cachedMarker = cachedSnapshots[index]
            val googleMarker = cachedMarker.tag as? Marker
            googleMarker?.remove()
            markerCircles.remove(theMarker.markerUniqueIdentifier)?.remove()
            cachedSnapshots.removeAt(index)
        }

        val googleMarkerOptions = MarkerOptions()
            .position(theMarker.markerCoordinate)
            .title(theMarker.markerItemDescription)
            .icon(theMarker.markerIcon)

        theMap?.let { map ->
            val marker = map.addMarker(googleMarkerOptions)
            // The identifier on the Google marker and the Marker stored in theMarker.tag form the
            // two-way link that findItemByMarkerId depends on.
            marker?.tag = theMarker.markerUniqueIdentifier
            // Anchors the icon at its centre, so the icon sits in the middle of the fence circle
            // drawn below.
            marker?.setAnchor(0.5F, 0.5F)
            theMarker.tag = marker
            cachedSnapshots.add(theMarker)

            val circle = map.addCircle(CircleOptions().apply {
                center(theMarker.markerCoordinate)
                // The circle radius is taken straight from the radius argument and is centred on
                // the same coordinate as the marker.
                radius(radius.toDouble())
                fillColor(fenceMarkerOptions.fillColor)
                strokeColor(fenceMarkerOptions.strokeColor)
                strokeWidth(fenceMarkerOptions.strokeWidth)
            })
            markerCircles[theMarker.markerUniqueIdentifier] = circle
        }
    }

    fun moveToDefaultCenter()
    {
        // Wide view at zoom 4 around LibraryMapUtils.defaultCoord. onMapReady uses it as the
        // starting camera.
        theMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LibraryMapUtils.defaultCoord, 4F))
    }

    // Only called from onMapReady. Both listeners turn the clicked marker's tag into a cached item
    // and report it to fragmentListener; markers without a tag or without a matching item are
    // ignored.
    fun registerMapListeners()
    {
        if(skipListeners)
            return
        theMap?.setOnMarkerClickListener { marker ->
            marker.tag?.let { markerTag ->
                findItemByMarkerId(markerTag.toString())?.let { fragmentListener?.onMarkerClicked(it) }
            }
            // Returning false keeps the map's default marker click behaviour, such as showing the
            // info window, after the listener has been notified.
            false
        }
        theMap?.setOnInfoWindowClickListener { marker ->
            marker.hideInfoWindow()
            marker.tag?.let { markerTag ->
                findItemByMarkerId(markerTag.toString())?.let { fragmentListener?.onMarkerInfoWindowClicked(it) }
            }
        }
    }

    override fun onReset()
    {
    }

    // After the base reset, every marker, circle and ground overlay is removed from the map, and
    // the pending and halo lists are emptied. Animations are stopped before halos is cleared so
    // none of them points at a removed overlay.
    override fun resetCaches()
    {
        super.resetCaches()
        theMap?.clear()
        pendingItems.clear()
        clearHaloAnimations()
        halos.clear()
    }

    // Uses the current camera projection, so the result changes whenever the map moves. It returns
    // null while the map is not ready.
    override fun coordToPoint(theCoordinate: LibraryMapsCoord): Point?
    {
        return theMap?.projection?.toScreenLocation(theCoordinate.toLatLng())
    }

    fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int)
    {
        theMap?.setPadding(left, top, right, bottom)
    }

    // Stores the map, applies mapOptions and the fixed UI settings, moves to the default centre
    // and then sets mapReady. If any step throws, the error goes to fragmentListener and mapReady
    // stays false, so markFullyLoadedIfReady never reports the map as loaded.
    override fun onMapReady(map: GoogleMap)
    {
        theMap = map
        try
        {
            val fineLocationGranted = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            )

            val coarseLocationGranted = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
            )

            // Location display needs at least one location permission; enabling it without one
            // would throw a SecurityException.
            if(fineLocationGranted || coarseLocationGranted)
                theMap?.isMyLocationEnabled = mapOptions.myLocationButtonEnabled

            // Reads theMap on each move and forwards the current camera position to
            // fragmentListener.
            theMap?.setOnCameraMoveListener { theMap?.cameraPosition?.let { fragmentListener?.onCameraMove(it) } }
            registerMapListeners()
            theMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            theMap?.uiSettings?.isMapToolbarEnabled = mapOptions.enableMapToolbar
            theMap?.uiSettings?.isZoomControlsEnabled = false
            theMap?.uiSettings?.isZoomGesturesEnabled = true
            theMap?.isIndoorEnabled = false
            moveToDefaultCenter()
            mapReady = true
            markFullyLoadedIfReady()
        }
        catch(ex:Exception)
        {
            val message = ex.localizedMessage ?: "Unknown"
            fragmentListener?.onMapError("$logTag:onMapReady", "Exception in onMapReady: $message", ex)
        }
    }

    // Renders one item on an otherwise empty map and returns a bitmap through callback. The map is
    // cleared, only a Fence item gets a marker, and the map-loaded callback is registered before
    // the camera moves to zoom 13 on the item. The load that follows the move then triggers
    // map.snapshot.
    override fun generateSnapshot(whichItem: LibraryMapMarker, callback: ((LibraryMapMarker, Bitmap?) -> Unit)?)
    {
        // While snapshotInterrupted is set, later calls return at once without invoking their
        // callback, so only one snapshot runs at a time.
        if(snapshotInterrupted)
            return
        snapshotInterrupted = true

        if(theMap != null)
        {
            val map = theMap!!
            // clear removes every marker, circle and halo overlay from the map, but
            // cachedSnapshots, markerCircles and halos still hold their entries.
            map.clear()
            callbackRef?.get()?.onPlaceSelected(logTag, "Map cleared before snapshot for item identifier: ${whichItem.markerUniqueIdentifier}", true)

            var liteMarker: Marker? = null
            when (whichItem.markerItemType)
            {
                LibraryMapMarkerType.Fence ->
                {
                    val googleMarkerOptions = MarkerOptions()
                        .position(whichItem.markerCoordinate)
                        .title(whichItem.markerItemDescription)
                        .icon(whichItem.markerIcon)
                    liteMarker = map.addMarker(googleMarkerOptions)
                    callbackRef?.get()?.onPlaceSelected(logTag, "Marker added to map for item identifier: ${whichItem.markerUniqueIdentifier}.", true)
                }
                else ->
                {
                    callbackRef?.get()?.onPlaceSelected(logTag, "Marker not created for snapshot because marker Item type for item identifier: ${whichItem.markerUniqueIdentifier} not catered for in switch.", true)
                }
            }
            liteMarker?.setAnchor(0.5F, 0.5F)
            map.setOnMapLoadedCallback {
                callbackRef?.get()?.onPlaceSelected(logTag, "Map moved (loaded) to marker location for snapshot for item identifier: ${whichItem.markerUniqueIdentifier}.", true)
                map.snapshot { bitmap ->
                    callbackRef?.get()?.onPlaceSelected(logTag, "Snapshot ready for item identifier: ${whichItem.markerUniqueIdentifier}", true)
                    callback?.invoke(whichItem, bitmap)
                }
            }
            callbackRef?.get()?.onPlaceSelected(logTag, "Moving map to location for item identifier: ${whichItem.markerUniqueIdentifier}.", true)
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(whichItem.markerCoordinate,13F))
        }
        else
        {
            callbackRef?.get()?.onPlaceSelected(logTag, "Google Map is Null", true)
            callbackRef?.get()?.onMapIdle()
            // Without a map the callback is still invoked, with a null bitmap, so the caller
            // always gets an answer on this path.
            callback?.invoke(whichItem, null)
        }
    }

    fun clearMapPadding()
    {
        theMap?.setPadding(0, 0, 0, 0)
    }

    fun setCompassVisible(visible: Boolean)
    {
        theMap?.uiSettings?.isCompassEnabled = visible
    }

    companion object
    {
        // Options are stored in the arguments bundle and restored in onCreate. skipListeners is
        // assigned directly to the new instance.
        fun newInstance(withOptions: LibraryMapsGoogleMapOptions, overlay: MapOverlayBase?, skipListeners: Boolean): LibraryMapsGoogleRetainMapFragment
        {
            val fragment = LibraryMapsGoogleRetainMapFragment()
            val args = Bundle()
            args.putParcelable(fragment.optionsKey, withOptions)
            fragment.arguments = args
            fragment.skipListeners = skipListeners
            return fragment
        }
    }

    // Stops whatever animation runs on mapView and empties the shared set, while the set object
    // itself is kept for reuse by restartHaloAnimation.
    fun clearHaloAnimations()
    {
        mapView?.clearAnimation()
        pulseAnimations?.animations?.clear()
    }

    // Gives every OverlayAnimation in the set the pixel radius for the current zoom. At zoom 15,
    // for example, that is 320.
    fun updateHaloAnimations()
    {
        val radiusSize = zoomToRadiusPixels(currentZoomLevel).toInt()

        pulseAnimations?.animations?.forEach {
            if(it is OverlayAnimation)
            {
                it.setTargetValue(radiusSize)
            }
        }
    }

    val currentZoomLevel: Float
        get() = theMap?.cameraPosition?.zoom ?: 0F

    override fun pointToCoord(theScreenPoint: Point): LibraryMapsCoord?
    {
        return theMap?.projection?.fromScreenLocation(theScreenPoint)?.let { LibraryMapsCoord.fromLatLng(it) }
    }

    // A false shouldAdd or a null coordinate returns without any change. point is not used.
    fun addPulsingHalo(context: Context, coordinate: LatLng?, point: Point?, withIdentifier: String, shouldAdd: Boolean)
    {
        if(!shouldAdd || coordinate == null)
            return
        addOrReplaceHalo(context, coordinate, withIdentifier)
    }

    // A halo at the same identifier and exact coordinate is kept and only its animation is
    // restarted. A moved halo is removed and drawn again. The new ground overlay uses the
    // MapIcons.halo bitmap and a width of 80. The halo is recorded only when both the bitmap and
    // the overlay were created, but the animation restart runs in every case.
    fun addOrReplaceHalo(context: Context, coordinate: LatLng, identifier: String)
    {
        clearHaloAnimations()
        val existingLibraryMapsHalo = halos.firstOrNull { it.identifier2 == identifier }
        if(existingLibraryMapsHalo != null)
        {
            if(existingLibraryMapsHalo.groundOverlay.position.latitude == coordinate.latitude && existingLibraryMapsHalo.groundOverlay.position.longitude == coordinate.longitude)
            {
                restartHaloAnimation()
                return
            }
            removeHalo(identifier)
        }
        var newOverlay: GroundOverlay? = null
        val bitmap = DrawableBitmapConverter.INSTANCE.drawableIdToBitmap(context.applicationContext, MapIcons.halo)
        if (bitmap != null)
        {
            val overlayOptions = GroundOverlayOptions()
                .image(BitmapDescriptorFactory.fromBitmap(bitmap)) // Marker image
                .position(coordinate, 80f) // Specify the LatLng position and width in meters

            newOverlay = theMap?.addGroundOverlay(overlayOptions)
        }
        if(newOverlay != null)
            halos.add(PulsingHalo(identifier, coordinate, newOverlay))
        restartHaloAnimation()
    }

    // Moves the camera to one zoom level below zoomForRadius(theRadius), animated over 2000 or
    // instantly. The check compares the current zoom with zoomForRadius itself, so a camera
    // exactly at that level is left alone. For radius 1000 and a current zoom of 12, the target is
    // 14. callback is invoked once on every path, with the exception if one is thrown and with
    // null otherwise.
    private fun adjustMapZoomLevelForRadius(coordinate: LatLng, theRadius: Int, shouldAnimate: Boolean, enableLogging: Boolean, callback: ((Exception?) -> Unit)?)
    {
        try
        {
            if (enableLogging)
                Log.i(logTag, "adjustMapZoomLevelForRadiusIfNecessary Called")

            val currentZoomLevelLocal = theMap?.cameraPosition?.zoom ?: 0f
            if (enableLogging)
                Log.i(logTag, "adjustMapZoomLevelForRadiusIfNecessary CurrentZoomLevel $currentZoomLevelLocal")
            val zoomLevel = zoomForRadius(theRadius)
            if (enableLogging)
                Log.i(logTag, "adjustMapZoomLevelForRadiusIfNecessary zoom Level $zoomLevel")

            val zoomDifference = abs(zoomLevel - currentZoomLevelLocal)
            if (enableLogging)
                Log.i(logTag, "adjustMapZoomLevelForRadiusIfNecessary zoomDifference $zoomDifference")

            if (zoomDifference > 0f)
            {
                if (enableLogging)
                    Log.i(logTag, "adjustMapZoomLevelForRadiusIfNecessary Difference greater than zero, adjusting")

                if (shouldAnimate)
                {
                    if (enableLogging)
                        Log.i(logTag, "adjustMapZoomLevelForRadiusIfNecessary With Animation Asked")

                    theMap?.let{
                        val update = CameraUpdateFactory.newLatLngZoom(coordinate, (zoomLevel - 1f))

                        it.animateCamera(
                            update, 2000,
                            object : GoogleMap.CancelableCallback
                            {
                                override fun onFinish()
                                {
                                    if (enableLogging)
                                        Log.i(logTag, "adjustMapZoomLevelForRadiusIfNecessary theMap.animateCamera.onFinish() called.")
                                    callback?.invoke(null)
                                }

                                override fun onCancel()
                                {
                                    if (enableLogging)
                                        Log.i(logTag, "adjustMapZoomLevelForRadiusIfNecessary  theMap.animateCamera.onCancel() called.")
                                    callback?.invoke(null)
                                }
                            }
                        )
                    } ?: {
                        if (enableLogging)
                            Log.i(logTag, "adjustMapZoomLevelForRadiusIfNecessary theMap is Null")
                        callback?.invoke(null)
                    }()
                }
                else
                {
                    if (enableLogging)
                    {
                        Log.i(logTag, "adjustMapZoomLevelForRadiusIfNecessary Without Animation Asked, must moving camera, then returning")
                    }

                    val update = CameraUpdateFactory.newLatLngZoom(coordinate, (zoomLevel - 1f))
                    theMap?.moveCamera(update)
                    callback?.invoke(null)
                }
            }
            else
            {
                if (enableLogging)
                    Log.i(logTag, "adjustMapZoomLevelForRadiusIfNecessary No Zoom Difference, won't make adjustment.")
                callback?.invoke(null)
            }
        }
        catch (ex: Exception)
        {
            if (enableLogging)
                Log.i(logTag, "adjustMapZoomLevelForRadiusIfNecessary Exception Occurred: ${ex.localizedMessage ?: ex.toString()}")
            callback?.invoke(ex)
        }
    }

    // Restores options, creates the MapView from the application context and restores its state
    // from the mapStateKey sub-bundle. It then asks for the map asynchronously, so onMapReady runs
    // later.
    override fun onCreate(bundle: Bundle?)
    {
        super.onCreate(bundle)

        arguments?.let { args ->
            if (args.containsKey(optionsKey))
            {
                // From API 33 the type-safe getParcelable overload is used; older releases need
                // the deprecated untyped one and a cast.
                val options = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable(
                        optionsKey,
                        LibraryMapsGoogleMapOptions::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable(
                        optionsKey
                    ) as LibraryMapsGoogleMapOptions?
                }

                options?.let {
                    this.mapOptions = it
                }
            }
        }

        initLatestRenderer()

        activity?.applicationContext?.let { ctx ->
            mapView = MapView(ctx)
        }
        // Waits for the first layout of the map view. onGlobalLayout removes this listener after
        // it first runs.
        mapView?.viewTreeObserver?.addOnGlobalLayoutListener(this)

        val savedInstanceStateBundleView = bundle?.getBundle(mapStateKey)
        mapView?.onCreate(savedInstanceStateBundleView)
        mapView?.getMapAsync(this)
        // Called right after the map is requested, before onMapReady. It only fires if
        // readyListener was assigned before onCreate ran.
        readyListener?.invoke()
    }

    // Appends one new OverlayAnimation per halo to the shared set, creating the set on first use,
    // and starts it on mapView. It does nothing without a context or without halos. Callers clear
    // the set first, otherwise the old animations stay alongside the new ones.
    fun restartHaloAnimation()
    {
        val context = context?.applicationContext ?: return
        if(halos.isEmpty())
        {
            return
        }

        pulseAnimations = pulseAnimations?.run{this} ?: AnimationSet(context, null)
        halos.forEach { halo ->
            val animation = createHaloAnimation(halo.groundOverlay)
            pulseAnimations?.addAnimation(animation)
        }
        val animationCount = pulseAnimations?.animations?.size ?: 0
        if(animationCount > 0)
        {
            mapView?.startAnimation(pulseAnimations)
        }
    }

    // Each halo animation starts with the pixel radius for the current zoom and repeats from the
    // start every 2000 until it is cleared.
    fun createHaloAnimation(overlay: GroundOverlay) = OverlayAnimation(overlay, zoomToRadiusPixels(currentZoomLevel).toInt()).apply {
        repeatCount = Animation.INFINITE
        repeatMode = Animation.RESTART
        duration = 2000
    }

    // Pixel radius that doubles for each zoom level below 16: zoom 16 gives 160, 15 gives 320 and
    // 17 gives 80.
    fun zoomToRadiusPixels(zoom: Float): Float
    {
        return (2f.pow(16f - zoom)) * 160f
    }

    // Fits the camera around every coordinate once the map has finished loading. Waiting for the
    // load means the map has a size, which newLatLngBounds with padding only needs. An empty list
    // makes LatLngBounds.Builder.build throw, and the catch reports that through callback. Instant
    // moves and zero durations move the camera and then call back through
    // DeviceHelper.runDelayed(500); otherwise the animation's finish or cancel calls back.
    fun centerMapOnAllCoordinates(theCoordinates: List<LibraryMapsCoord>, instant: Boolean, dimensionPadding: Int, animationDuration: Int, callback: ((Exception?) -> Unit)?)
    {
        try
        {
            theMap?.let{
                it.setOnMapLoadedCallback()
                {
                    try
                    {
                        val boundsBuilder = LatLngBounds.Builder()

                        for (coord in theCoordinates)
                            boundsBuilder.include(LatLng(coord.latitude, coord.longitude))

                        val bounds = boundsBuilder.build()
                        val padding = dimensionPadding // offset from edges of the map in pixels
                        val update = CameraUpdateFactory.newLatLngBounds(bounds, padding)

                        if (instant)
                        {
                            theMap?.moveCamera(update)
                            DeviceHelper.runDelayed(500) { callback?.invoke(null) }
                        }
                        else
                        {
                            if (animationDuration > 0)
                            {
                                theMap?.let{
                                    it.animateCamera(update, animationDuration, object : GoogleMap.CancelableCallback
                                    {
                                        override fun onFinish()
                                        {
                                            callback?.invoke(null)
                                        }

                                        override fun onCancel()
                                        {
                                            callback?.invoke(null)
                                        }
                                    })
                                } ?: run {
                                    callback?.invoke(null)
                                }
                            }
                            else
                            {
                                theMap?.moveCamera(update)
                                DeviceHelper.runDelayed(500) { callback?.invoke(null) }
                            }
                        }
                    }
                    catch (ex: Exception)
                    {
                        Log.e(tag,"Exception when centering map on all coordinates: ${ex.localizedMessage ?: ex.toString()}")
                        callback?.invoke(ex)
                    }
                }
            }
        } catch(ex: Exception)
        {
            callback?.invoke(ex)
        }
    }

    // Removing the listener first makes layoutReady flip only once, on the first layout.
    override fun onGlobalLayout()
    {
        mapView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

        // View is laid out, can read width/height safely
        layoutReady = true
        markFullyLoadedIfReady()
    }

    override fun onLowMemory()
    {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    // Without restoringFromState, it animates to zoomForRadius(radius) over duration and, when
    // that finishes, lets adjustMapZoomLevelForRadius animate one level further out if the zoom
    // still differs. For radius 1000 the first animation targets 15, and if the camera ends
    // exactly there the follow-up only calls back. When restoring from state, it skips the first
    // animation and moves the camera directly. Cancelling the first animation calls back with null
    // and makes no adjustment.
    fun centerMapOnCoordinateWithMinimumRadius(theCenterCoordinate: LatLng, radius: Int, duration: Int, restoringFromState: Boolean, enableLogging: Boolean, callback: ((Exception?) -> Unit)?)
    {
        try
        {
            if (enableLogging)
                Log.i(logTag, "centerMapOnCoordinateWithMinimumRadius Called")

            val zoom = zoomForRadius(radius)

            if (enableLogging)
                Log.i(logTag, "centerMapOnCoordinateWithMinimumRadius Zoom level set at $zoom")
            val update = CameraUpdateFactory.newLatLngZoom(theCenterCoordinate, zoom)

            if (enableLogging)
            {
                Log.i(logTag, "centerMapOnCoordinateWithMinimumRadius initial map position Camera Factory initialized")
            }

            if (restoringFromState)
            {
                if (enableLogging)
                    Log.i(logTag, "centerMapOnCoordinateWithMinimumRadius We are restoring from state, adjust map zoom level for radius if necessary")
                adjustMapZoomLevelForRadius(theCenterCoordinate, radius, false, enableLogging, callback)
            }
            else
            {
                if (enableLogging)
                    Log.i(logTag, "centerMapOnCoordinateWithMinimumRadius Not Restoring from state")
                theMap?.let{
                    it.animateCamera(
                        update, duration,
                        object : GoogleMap.CancelableCallback
                        {
                            override fun onFinish()
                            {
                                Log.i(logTag, "centerMapOnCoordinateWithMinimumRadius animateCamera.onFinish() - adjustMapZoomLevelForRadiusIfNecessary next")
                                adjustMapZoomLevelForRadius(theCenterCoordinate, radius, true, enableLogging, callback)
                            }

                            override fun onCancel()
                            {
                                if (enableLogging)
                                    Log.i(logTag, "centerMapOnCoordinateWithMinimumRadius animateCamera.onCancel() - return without adjusting the map")
                                callback?.invoke(null)
                            }
                        }
                    )
                } ?: {
                    if (enableLogging)
                        Log.i(logTag, "centerMapOnCoordinateWithMinimumRadius theMap Null, returning without having moved the map.")
                    callback?.invoke(null)
                }()
            }
        }
        catch (ex: Exception)
        {
            if (enableLogging)
                Log.i(logTag, "Exception Occurred in centerMapOnCoordinateWithMinimumRadius: ${ex.localizedMessage ?: ex.toString()}")
            callback?.invoke(ex)
        }
    }

    override fun onPause()
    {
        super.onPause()
        // Animations stop while paused and onResume rebuilds them.
        clearHaloAnimations()
        mapView?.onPause()
    }

    // Presentation types without a Google equivalent are ignored, and so is a type already shown,
    // so the map type is only set when it actually changes.
    fun setMapType(newMapType: LibraryMapPresentationType)
    {
        val googleMapTypeId: Int = when(newMapType)
        {
            LibraryMapPresentationType.None -> GoogleMap.MAP_TYPE_NONE
            LibraryMapPresentationType.Normal -> GoogleMap.MAP_TYPE_NORMAL
            LibraryMapPresentationType.Hybrid -> GoogleMap.MAP_TYPE_HYBRID
            LibraryMapPresentationType.Satellite-> GoogleMap.MAP_TYPE_SATELLITE
            LibraryMapPresentationType.Terrain -> GoogleMap.MAP_TYPE_TERRAIN
            else -> return
        }

        val googleMap = theMap ?: return
        if(googleMap.mapType == googleMapTypeId)
            return

        theMap?.mapType = googleMapTypeId
    }

    override fun onDestroy()
    {
        super.onDestroy()
        clearHaloAnimations()
        mapView?.onDestroy()
    }
}
