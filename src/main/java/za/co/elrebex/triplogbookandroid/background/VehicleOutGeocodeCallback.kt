/*
 * Geocoding completion handler that ends a trip on a vehicle OUT trigger, logging under tag. The
 * address defaults to the fixed fallback text and the location to the original coordinates. A
 * successful geocode replaces the address, and any non-null LatLng replaces the location even when
 * the address lookup failed. If a last location exists, a trip trigger is processed as not
 * negotiable first and VehicleOutRecordedCallback ends the trip. Otherwise endVehicleOutTrip runs
 * directly.
 */
package za.co.elrebex.triplogbookandroid.background

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref
import app.model2.TripInProgress
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal class VehicleOutGeocodeCallback(
    private val latitude: Ref.ObjectRef<Double>,
    private val longitude: Ref.ObjectRef<Double>,
    private val trigger: BackgroundWorkerTripTrigger,
    private val source: ProjectConstants.EnumRegionTransitionProcessSource,
    private val tag: String,
    private val time: Long,
    private val tripInProgress: TripInProgress,
    private val endedBy: ProjectConstants.EnumTripInProgressEndedBy // Trip ended by enum
) : (Exception?, String?, LatLng?) -> Unit {
    override fun invoke(exception: Exception?, result: String?, latLng: LatLng?) {
        var address = Ref.ObjectRef<String>()
        address.element = "Address not available. GPS coordinates used instead. Tap the 'Create New Place' icon to view or create the place."
        var location = Ref.ObjectRef<LatLng>()
        // The latitude and longitude Refs are read when this runs, so the caller may set them
        // after building this callback.
        location.element = LatLng(latitude.element, longitude.element)
        if (exception != null || result == null) {
            trigger.logTripMessage("Location geocoding returned error or null address string: " + (exception?.localizedMessage
                ?: "null address short string") + ".  Will use default manual from description.", tag)
        } else {
            trigger.logTripMessage("Location geocoding returned address short string " + result + ".  Will be used to end trip with vehicle OUT trigger caused by " + source.description + ".", tag)
            address.element = result
        }
        if (latLng != null) {
            location.element = latLng
        }
        if(trigger.lastLocation != null) trigger.processTripTrigger(trigger.lastLocation!!, trigger.lastActivity, isNotNegotiable = true,
            onComplete = VehicleOutRecordedCallback(trigger, time, address, location, tripInProgress, endedBy))
        else trigger.endVehicleOutTrip(time, address.element, location.element, startedBy = tripInProgress.tripStartedBy, endedBy)
    }
}
