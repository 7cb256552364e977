/*
 * Keeps a Google map camera following a moving coordinate, zooming by accuracy radius and rotating
 * the camera to face the direction of travel. trackCoordinateMovement is the entry point: while
 * lastLocation is null it jumps straight to the coordinate and may then pan from a seed location.
 * On later calls getShadowTargetCameraUpdate builds a camera position pushed ahead along the
 * heading, or returns null when the move is under distanceThreshold. applyCameraUpdate then moves
 * or animates the camera and reports through the callback. lastLocation is shared state between
 * these steps, and the map is held weakly, so each step tolerates the map being gone.
 */
package za.co.brivevo.librarymaps.googlemaps

import com.google.maps.android.SphericalUtil

import android.graphics.Point
import android.util.Log

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

import java.lang.ref.WeakReference

import kotlin.math.ln as log

/**
 * Class that tracks a caller's movement within a Map fragment.
 */
class LibraryMapsGoogleMarkerTracker(
        gMap: GoogleMap,
        private val distanceThreshold: Int, // distance threshold in meters above which to move the camera
        private val markerOffsetY: Int  // offset in pixels to mimic google marker location (Marker's support bottom is not center)
) {
    private val logTag = "MapsTracker"
    private val className = "LibraryMapsGoogleMarkerTracker"

    /**
     * Every use reads the map through get() and skips the map work when it returns null, so the
     * tracker does not keep the map alive.
     */
    private val mapReference: WeakReference<GoogleMap> =  WeakReference(gMap)
    /**
     * While null, trackCoordinateMovement takes the initial-zoom branch; on that branch it is
     * assigned only after the first camera update reports back through its callback.
     */
    private var lastLocation: LatLng? = null // used to compute bearing based on latest location

    /**
     * Computes a zoom level for the given radius in meters, so that the displayed map is not too
     * tightly zoomed for low accuracy radii.
     */
    private fun computeZoomLevel(radius: Int): Int {
        // Each doubling of the radius lowers zoom by one from 16 at 500 m: 250 gives 17, 1000
        // gives 15, 2000 gives 14; toInt truncates, so 700 gives 15.51 and then 15. A radius of 0
        // gives +infinity, which toInt turns into Int.MAX_VALUE.
        return (16 - log(radius.toDouble() / 500) / log(2.0)).toInt()
    }


    /**
     * Expects lastLocation to be set already; both call sites ensure this. Returns null and leaves
     * lastLocation untouched when the move is under distanceThreshold; otherwise returns a
     * position whose target lies ahead of the coordinate along the heading and records the
     * coordinate as lastLocation.
     */
    private fun getShadowTargetCameraUpdate(coordinate: LatLng, tilt: Float?, zoomLevel: Float, logEnabled: Boolean): CameraUpdate? {
        val methodName = className + ":getShadowTargetCameraUpdate"
        val distance = SphericalUtil.computeDistanceBetween(lastLocation, coordinate)
        if (distance < distanceThreshold) {
            if (logEnabled)
                Log.i(logTag, "$methodName - Distance between previous and current location $distance meters (less than threshold of $distanceThreshold). Not updating camera to avoid wild swinging.")
            // last latLng - current latLng is too small. We don't need to move camera.
            return null
        }
        // Heading in degrees clockwise from north, from -180 to 180; it is used both as the camera
        // bearing and as the direction of the target offset.
        val bearing = SphericalUtil.computeHeading(lastLocation, coordinate)
        if (logEnabled)
            Log.i(logTag, "$methodName - Bearing between previous and current location is $bearing")
        var distanceOffset = 0.0
        val projection = mapReference.get()?.projection
        if (projection != null) {
            val bounds = projection.visibleRegion
            // nearRight is the bottom-right corner of the visible region, so its screen point is
            // about the view's width and height, and halving gives the centre: a 1080x1920 view
            // gives (540, 960), and with markerOffsetY 100 the marker point is (540, 1060).
            val centerScreenPoint = projection.toScreenLocation(bounds.nearRight)
            val centreX = centerScreenPoint.x / 2
            val centreY = centerScreenPoint.y / 2
            val centerLocation = Point(centreX, centreY)
            val locationOfMarker = Point(centreX, centreY + markerOffsetY)
            if (logEnabled)
                Log.i(logTag, "$methodName - Center of map view is $centerLocation. Current Location marker will be plotted at $locationOfMarker on map view.")
            val centerLatLng = projection.fromScreenLocation(centerLocation)
            val markerLatLng = projection.fromScreenLocation(locationOfMarker)
            // Converts the pixel gap into metres at the current camera state; if the projection is
            // unavailable the offset stays 0 and the target is the coordinate itself.
            distanceOffset = SphericalUtil.computeDistanceBetween(centerLatLng, markerLatLng)
            if (logEnabled)
                Log.i(logTag, "$methodName - Distance offset between center and current location marker is $distanceOffset")
        }
        // Moving the target forward by that distance along the heading leaves the coordinate about
        // markerOffsetY pixels below centre once the camera faces that bearing.
        val newLatLng = SphericalUtil.computeOffset(coordinate, distanceOffset, bearing)

        // Tilt cannot be null.  If it is, then default to 0.0f
        val tiltInner: Float = tilt ?: 0.0f
        if (logEnabled)
            Log.i(logTag, "$methodName - Updating camera with target: $newLatLng, tilt:${tiltInner}, bearing:${bearing} and zoom level:$zoomLevel")
        // Set only after the threshold check passes, so short steps add up against the last
        // accepted location instead of being dropped one by one.
        lastLocation = coordinate
        return CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                .target(newLatLng)
                .tilt(tiltInner)
                .bearing(bearing.toFloat())
                .zoom(zoomLevel)
                .build())
    }


    /**
     * Moves the camera when restoring from state, otherwise animates it. The callback receives null on
     * success, cancellation or when the map is gone, and an exception on failure.
     */
    private fun applyCameraUpdate(cameraUpdate: CameraUpdate, durationMilliseconds: Int, isRestoring: Boolean, logEnabled: Boolean, callback: ((ex: Exception?) -> Unit)?) {
        val methodName = className + ":applyCameraUpdate"
        try {
            when {
                // moveCamera applies the change at once, so the callback runs before this method
                // returns.
                isRestoring -> {
                    if (logEnabled)
                        Log.i(logTag, "$methodName - We are restoring from state, just move camera")
                    val theMap = mapReference.get()
                    theMap?.moveCamera(cameraUpdate)
                    callback?.invoke(null)
                }
                else -> {
                    if (logEnabled)
                        Log.i(logTag, "$methodName - Not Restoring from state - animating change")
                    val theMap = mapReference.get()
                    if (theMap != null)
                        theMap.animateCamera(cameraUpdate, durationMilliseconds, object : GoogleMap.CancelableCallback {
                            override fun onCancel() {
                                if (logEnabled)
                                    Log.i(logTag, "$methodName - animateCamera.onCancel() - return without adjusting the map")
                                callback?.invoke(null)
                            }

                            override fun onFinish() {
                                if (logEnabled)
                                    Log.i(logTag, "$methodName - animateCamera.onFinish()")
                                callback?.invoke(null)
                            }
                        })
                    else {
                        if (logEnabled)
                            Log.i(logTag, "$methodName - theMap Null, returning without having moved the map.")
                        callback?.invoke(null)
                    }
                }
            }
        } catch (ex: Exception) {
            // A null message or a cancellation message counts as success; any other exception
            // reaches the callback as a new Exception carrying only the message, so the original
            // type and stack are not kept.
            if (ex.localizedMessage == null || ex.localizedMessage!!.contains("Camera moved during a cancellation")) {
                callback?.invoke(null)
            } else {
                if (logEnabled)
                    Log.i(logTag, "$methodName - Exception Occurred: ${ex.localizedMessage
                            ?: ex.toString()}")
                callback?.invoke(Exception("$methodName - Exception Occurred: ${ex.localizedMessage
                        ?: ex.toString()}"))
            }
        }
    }

    fun trackCoordinateMovement(currentLatLng: LatLng, newRadius: Int,
                                durationMilliseconds: Int,
                                isRestoringState : Boolean, logEnabled: Boolean, currentTilt: Float?,
                                initialLatLng: LatLng?,
                                maintainZoomLevel: Boolean,
                                callback: ((ex: Exception?) -> Unit)?) {
        val methodName = className + ":trackCoordinateMovement"
        try {
            // radius to zoom map
            var zoomLevel = computeZoomLevel(newRadius).toFloat()
            // adjust zoom level based on current zoom level if required
            var additionalLog = "$methodName - Zoom level appropriate for radius of $newRadius meters is $zoomLevel"
            // The current map zoom replaces the radius-based zoom only when both the map and its
            // camera position are available.
            if (maintainZoomLevel) {
                val currentZoomLevel = mapReference.get()?.cameraPosition?.zoom
                if (currentZoomLevel != null) {
                    zoomLevel = currentZoomLevel
                    additionalLog = "${additionalLog} Keeping zoom level on current level of $zoomLevel."
                } else {
                    additionalLog = "${additionalLog} Current camera position is null (either map or camera position null). Using calculated zoom level."
                }
            }
            if (logEnabled)
                Log.i(logTag, additionalLog)

            // If there is no previous location, then we know we are up for the initial zoom
            if (lastLocation == null) {
                if (logEnabled)
                    Log.i(logTag, "$methodName - No Previous location.  Zooming map to current location.")

                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLatLng, zoomLevel)
                // The first jump uses a fixed 10 ms animation, whatever durationMilliseconds is.
                applyCameraUpdate(cameraUpdate, 10, isRestoringState, logEnabled) { ex ->
                    // If an initial location was provided, then use that to zoom to the location of the activity, and then move to the current location.
                    if (initialLatLng != null) {
                        if (logEnabled)
                            Log.i(logTag, "$methodName - Previous location seed provided. Using to update camera.")
                        // The seed becomes the previous location, so the follow-up pan gets a
                        // heading from seed to current. If the seed is within the threshold no pan
                        // happens and lastLocation stays the seed. Of the two results, the pan's
                        // error is reported first, otherwise the jump's error.
                        lastLocation = initialLatLng
                        val shadowTargetCameraUpdate: CameraUpdate? = getShadowTargetCameraUpdate(currentLatLng, currentTilt, zoomLevel, logEnabled)
                        if (shadowTargetCameraUpdate != null) {
                            this.applyCameraUpdate(shadowTargetCameraUpdate, durationMilliseconds, isRestoringState, logEnabled) { e2 ->
                                callback?.invoke(e2 ?: ex)
                            }
                        } else {
                            callback?.invoke(ex)
                        }
                    } else {
                        // Without a seed, the current coordinate becomes the baseline and no
                        // bearing is applied.
                        lastLocation = currentLatLng
                        callback?.invoke(ex)
                    }
                }
            } else {
                // lat lng and zoom levels are adjusted to create shadow target center
                val newLocationUpdate = getShadowTargetCameraUpdate(currentLatLng, currentTilt, zoomLevel, logEnabled)
                // A null update means the move was under the threshold; it is reported as success
                // without moving the camera.
                if (newLocationUpdate != null)
                    applyCameraUpdate(newLocationUpdate, durationMilliseconds, isRestoringState, logEnabled, callback)
                else
                    callback?.invoke(null)
            }
        } catch (ex: Exception) {
            // Catches what is thrown synchronously here, such as from zoom or target computation,
            // and passes the exception on as it is, unlike applyCameraUpdate, which wraps it.
            if (logEnabled)
                Log.i(logTag, "$methodName - Exception Occurred : ${ex.localizedMessage
                        ?: ex.toString()}")
            callback?.invoke(ex)
        }
    }
}
