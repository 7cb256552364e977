/*
 * Geocoding completion handler that starts a significant-location trip. It settles an address,
 * using the fixed fallback text on an error or a null result. It settles coordinates, preferring
 * the geocoded LatLng over the original latitude and longitude. Then it logs the shared message
 * and calls startSignificantLocationTrip with no place and isStarted false. info is read through
 * its Ref holder when this runs, so a value the caller set later is the one used.
 */
package za.co.elrebex.triplogbookandroid.background

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo

internal class SignificantLocationCallback(
    private val latitude: Double,
    private val longitude: Double,
    private val message: Ref.ObjectRef<String>,
    private val trigger: BackgroundWorkerTripTrigger,
    private val tag: String,
    private val time: Long,
    private val info: Ref.ObjectRef<LibraryLocationExtractedLocationInfo>,
    private val activity: LibraryActivityRecognitionDetectedActivity,
) : (Exception?, String?, LatLng?) -> Unit {
    override fun invoke(exception: Exception?, result: String?, latLng: LatLng?) {
        val latLngFrom = LatLng(latitude, longitude)
        val addressShort = when {
            exception != null || result == null -> {
                message.element = message.element + " Location geocoding returned error or null address string: " + (exception?.localizedMessage ?: "null address short string") + ".  Will use default manual from description."
                "Address not available. GPS coordinates used instead. Tap the 'Create New Place' icon to view or create the place."
            }
            else -> {
                message.element = message.element + " Location geocoding returned address short string " + result + ".  Will be used to start trip."
                result
            }
        }
        // Example: a failed geocode with a null latLng falls back to the LatLng built above from
        // latitude and longitude.
        val coords = when (latLng == null) {
            true -> latLngFrom
            else -> latLng
        }
        trigger.logTripMessage(message.element, tag)
        trigger.startSignificantLocationTrip(time, info.element, activity, null, addressShort, coords, isStarted = false)
    }
}
