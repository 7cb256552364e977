/*
 * Geocoding completion handler that ends a trip on a vehicle OUT trigger. It starts from the fixed
 * fallback address and the original coordinates, replacing each with the geocoded value when
 * present, and logs the outcome. If the trigger has a last location, it first processes a trip
 * trigger as not negotiable and ends the trip from VehicleOutRecordedAltCallback. Otherwise it
 * ends the trip at once. Both paths give endVehicleOutTrip the startedBy of the trip in progress
 * and the given endedBy.
 */
package za.co.elrebex.triplogbookandroid.background

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref
import app.model2.TripInProgress
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Same flow as the non-Alt OUT geocode handler. Here messagePrefix prefixes each message, while
 * logTag is the logging tag.
 */
internal class VehicleOutGeocodeAltCallback(
    private val latitude: Ref.ObjectRef<Double>,
    private val longitude: Ref.ObjectRef<Double>,
    private val trigger: BackgroundWorkerTripTrigger,
    private val messagePrefix: String,
    private val source: ProjectConstants.EnumRegionTransitionProcessSource,
    private val logTag: String,
    private val time: Long,
    private val tripInProgress: TripInProgress,
    private val endedBy: ProjectConstants.EnumTripInProgressEndedBy // Trip ended by enum
) : (Exception?, String?, LatLng?) -> Unit {
    override fun invoke(exception: Exception?, result: String?, latLng: LatLng?) {
        // address and location are Ref holders because the recorded callback reads them later.
        // Both are fully set before they are handed on.
        var address = Ref.ObjectRef<String>()
        address.element = "Address not available. GPS coordinates used instead. Tap the 'Create New Place' icon to view or create the place."
        var location = Ref.ObjectRef<LatLng>()
        // latitude and longitude arrive as Ref holders and are read when this runs, not when the
        // callback was built.
        location.element = LatLng(latitude.element, longitude.element)
        if (exception != null || result == null) {
            trigger.logTripMessage("$messagePrefix Using last/latest Location geocoding returned error or null address string: " + (exception?.localizedMessage
                ?: "null address short string") + ".  Will use default manual from description.", logTag)
        } else {
            trigger.logTripMessage("$messagePrefix  Using last/latest Location geocoding returned address short string " + result + ".  Will be used to end trip with vehicle OUT trigger caused by " + source.description + ".", logTag)
            address.element = result
        }
        if (latLng != null) {
            location.element = latLng
        }
        if(trigger.lastLocation != null) trigger.processTripTrigger(trigger.lastLocation!!, trigger.lastActivity, isNotNegotiable = true,
            onComplete = VehicleOutRecordedAltCallback(trigger, time, address, location, tripInProgress, endedBy))
        else trigger.endVehicleOutTrip(time, address.element, location.element, startedBy = tripInProgress.tripStartedBy, endedBy)
    }
}
