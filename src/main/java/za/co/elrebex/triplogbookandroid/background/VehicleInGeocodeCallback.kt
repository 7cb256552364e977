/*
 * Geocoding completion handler that starts a vehicle-IN trip. It logs the outcome and uses the
 * geocoded address, or the fixed fallback text on an error or a null result. It prefers the
 * geocoded LatLng over the original latitude and longitude, then calls startVehicleInTrip with no
 * place.
 */
package za.co.elrebex.triplogbookandroid.background

import com.google.android.gms.maps.model.LatLng
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal class VehicleInGeocodeCallback(
    private val latitude: Double,
    private val longitude: Double,
    private val trigger: BackgroundWorkerTripTrigger,
    private val tag: String,
    private val startedBy: ProjectConstants.EnumTripInProgressStartedBy,
    private val time: Long,
) : (Exception?, String?, LatLng?) -> Unit {
    override fun invoke(exception: Exception?, result: String?, latLng: LatLng?) {
        val latLngFrom = LatLng(latitude, longitude)
        // There is no shared message here; each outcome is logged directly under tag.
        val addressShort = when {
            exception != null || result == null -> {
                trigger.logTripMessage("Location geocoding returned error or null address string: " + (exception?.localizedMessage
                    ?: "null address short string") + ".  Will use default manual from description.", tag)
                "Address not available. GPS coordinates used instead. Tap the 'Create New Place' icon to view or create the place."
            }
            else -> {
                trigger.logTripMessage("Location geocoding returned address short string " + result + ".  Will be used to start trip.", tag)
                result
            }
        }
        // A null latLng keeps the coordinates the geocode was asked about.
        val coords = when (latLng == null) {
            true -> latLngFrom
            else -> latLng
        }
        trigger.startVehicleInTrip(startedBy, time, null, addressShort, coords)
    }
}
