/*
 * Completion handler for a waypoint distance calculation. It appends any error and the returned
 * distance to the shared message, logs it, clears the trigger's busy-inserting-waypoint flag, then
 * calls insertLocationWaypoint with the distance and the leading polyline. An error does not stop
 * the insert; whatever distance came back is passed on.
 */
package za.co.elrebex.triplogbookandroid.background

import kotlin.jvm.internal.Ref
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import za.co.brivevo.librarymaps.polyline.LibraryMapsPolylineCoords

internal class InsertWaypointCallback(
    private val message: Ref.ObjectRef<String>,
    private val trigger: BackgroundWorkerTripTrigger,
    private val tag: String,
    private val info: LibraryLocationExtractedLocationInfo,
    private val callback: ((Boolean) -> Unit)?,
) : (Exception?, Double, LibraryMapsPolylineCoords?, ArrayList<Double>?) -> Unit {
    override fun invoke(exception: Exception?, distance: Double, polyline: LibraryMapsPolylineCoords?, polylineLeadingUpTo: ArrayList<Double>?) {
        if (exception != null) {
            message.element = message.element + " Waypoint distance calculation returned error:  " + (exception.localizedMessage ?: exception.toString())
        }
        message.element = message.element + " Waypoint distance calculation returned distance in meters: " + distance
        trigger.logTripMessage(message.element, tag)
        trigger.setBusyInsertingWaypoint(false)
        trigger.insertLocationWaypoint(info, distance, polylineLeadingUpTo, callback)
    }
}
