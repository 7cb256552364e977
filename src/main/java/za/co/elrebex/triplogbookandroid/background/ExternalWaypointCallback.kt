/*
 * Geocoding completion handler for a user trip action. It builds up a shared message as it goes
 * and picks an address string, using a fixed fallback text when geocoding fails. Then, by action
 * type, it writes the FROM or TO address and coordinates of the trip in progress, or decides
 * whether a waypoint must be kept. Finally it logs the message and calls processTripTrigger,
 * passing inserted as isNotNegotiable and the caller's callback as onComplete. message and
 * inserted are Ref holders shared with the caller, so their earlier values carry in and the
 * changes made here stay visible to the caller.
 */
package za.co.elrebex.triplogbookandroid.background

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import za.co.brivevo.librarymaps.LibraryMapUtils
import za.co.elrebex.triplogbookandroid.models.DraraRexPlaceCoordsWithInfo
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal class ExternalWaypointCallback(
    private val message: Ref.ObjectRef<String>,
    private val status: ((String) -> Unit)?,
    private val actionType: ProjectConstants.EnumUserTripActionType,
    private val info: LibraryLocationExtractedLocationInfo,
    private val trigger: BackgroundWorkerTripTrigger,
    private val tag: String,
    private val inserted: Ref.BooleanRef,
    private val minDistance: Int,
    private val activity: LibraryActivityRecognitionDetectedActivity,
    private val callback: ((Boolean) -> Unit)?,
) : (Exception?, String?, LatLng?) -> Unit {
    override fun invoke(exception: Exception?, result: String?, latLng: LatLng?) {
        var addressShort = result
        // An exception and a null result both count as failure. The fallback text then replaces
        // the address, so the repository updates below always receive a non-null string.
        if (exception != null || addressShort == null) {
            status?.invoke("(No Address Found...)")
            message.element = message.element + " Location geocoding returned error or null address string: " + (exception?.localizedMessage ?: "null address short string") + "."
            addressShort = "Address not available. GPS coordinates used instead. Tap the 'Create New Place' icon to view or create the place."
        } else {
            status?.invoke("(Address Retrieved...)")
            message.element = message.element + " Location geocoding returned address short string " + addressShort + "."
        }
        try {
            when (actionType) {
                ProjectConstants.EnumUserTripActionType.Start -> {
                    status?.invoke("(Update Address From...)")
                    // toJson can return null. The trip is still updated, with null coordinates
                    // info, and the fallback address is shortened to plain 'Address not
                    // available.', so the text no longer mentions GPS coordinates that were not
                    // serialized.
                    val fromShortStringAndLatLngWithInfo = DraraRexPlaceCoordsWithInfo("TIP", info.latitude, info.longitude, ProjectConstants.EnumDraraRexPlaceOrientation.From).toJson()
                    if (fromShortStringAndLatLngWithInfo == null) {
                        if (addressShort == "Address not available. GPS coordinates used instead. Tap the 'Create New Place' icon to view or create the place.") {
                            addressShort = "Address not available."
                        }
                        trigger.logTripMessage("fromCoordsWithInfoString is null. Exception when serializing to json using custom class.", tag)
                    }
                    trigger.tripTriggerRepository.updateTripInProgressFromPlaceCoordsIfNotSetYet(addressShort, fromShortStringAndLatLngWithInfo)
                    message.element = message.element + " Action is Start. Updating FROM address and coordinates (if any) for start of trip."
                }
                ProjectConstants.EnumUserTripActionType.Stop -> {
                    status?.invoke("(Update Address To...)")
                    // Same null handling as the Start branch, here for the TO orientation.
                    val toShortStringAndLatLngWithInfo = DraraRexPlaceCoordsWithInfo("TIP", info.latitude, info.longitude, ProjectConstants.EnumDraraRexPlaceOrientation.To).toJson()
                    if (toShortStringAndLatLngWithInfo == null) {
                        if (addressShort == "Address not available. GPS coordinates used instead. Tap the 'Create New Place' icon to view or create the place.") {
                            addressShort = "Address not available."
                        }
                        trigger.logTripMessage("toCoordsWithInfoString is null. Exception when serializing to json using custom class.", tag)
                    }
                    trigger.tripTriggerRepository.updateTripInProgressToPlaceCoords(addressShort, toShortStringAndLatLngWithInfo)
                    // A Stop always marks the waypoint as one that must be kept, whatever the
                    // distance travelled.
                    inserted.element = true
                    message.element = message.element + " Action is Stop. Updating TO address and coordinates for end of trip. Making waypoint not negotiable."
                }
                ProjectConstants.EnumUserTripActionType.Waypoint -> {
                    status?.invoke("(Inserting Waypoint...)")
                    message.element = message.element + " Action is 'Waypoint'."
                    // A minDistance equal to the class default skips the check and leaves inserted
                    // untouched, so processTripTrigger's default assessment applies. Only a
                    // different supplied value runs the comparison below. Example: with
                    // minDistance 500 and the last waypoint 620 m away, inserted becomes true; at
                    // 480 m it keeps whatever value it already had.
                    if (minDistance != BackgroundWorkerTripTrigger.minimumWaypointDistanceMeters) {
                        //........................inserting condition checking last waypoint distance
                        message.element = message.element + " Assessing if min distance travelled is at least " + minDistance + "m (supplied)."
                        val routeLast = trigger.tripTriggerRepository.getTripInProgressRouteLastInserted(false)
                        // With a distance below the minimum, inserted stays false and the waypoint
                        // is still processed, only as negotiable. With no previous waypoint it is inserted.
                        if (routeLast != null) {
                            // The distance runs from the last inserted route point to the current
                            // fix. It is compared directly with minDistance, which the messages
                            // treat as meters.
                            val distance = LibraryMapUtils.distanceBetween(routeLast.locationLatitude, routeLast.locationLongitude, info.latitude, info.longitude)
                            if (distance < minDistance) {
                                message.element = message.element + " Not inserting waypoint. Distance between this location and last waypoint is " + distance + " meters."
                            } else {
                                message.element = message.element + " Last waypoint inserted with distance of " + distance + " meters.  Inserting waypoint."
                                inserted.element = true
                            }
                        } else {
                            message.element = message.element + " No last waypoint in db.  Inserting this waypoint."
                            inserted.element = true
                        }
                    } else {
                        message.element = message.element + " Default minimum distance travelled assessment applies."
                    }
                }
                else -> message.element = message.element + " Action is None?"
            }
        } catch (ex: Exception) {
            message.element = message.element + " Updating FROM/TO address and coordinates for trip exception: " + (ex.localizedMessage ?: ex.toString())
        }
        status?.invoke("(Inserting Waypoint...)")
        message.element = message.element + " Inserting Waypoint..."
        trigger.logTripMessage(message.element, tag)
        // Reached on every path, including after a caught exception, so the caller's callback is
        // always passed on.
        trigger.processTripTrigger(info, activity, isNotNegotiable = inserted.element, onComplete = callback)
    }
}
