/*
 * Chooses how a significant-update trip starts. With useLocation set and a place present, it
 * starts the trip around the place's coordinates and radius, chaining
 * StartTripWithLocationCallback. Otherwise it processes the trip trigger as negotiable, then the
 * trigger at time. Both paths prefer the trigger's last location over the captured info.
 */
package za.co.elrebex.triplogbookandroid.background

import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import za.co.elrebex.triplogbookandroid.models.Place

internal class StartTripOnSignificantUpdateCallback(
    private val useLocation: Boolean,
    private val place: Place?,
    private val trigger: BackgroundWorkerTripTrigger,
    private val info: LibraryLocationExtractedLocationInfo,
    private val activity: LibraryActivityRecognitionDetectedActivity,
    private val time: Long
) : () -> Unit {
    override fun invoke() {
        // A null place takes the else path even when useLocation is true.
        if (useLocation && place != null) {
            val latitude = place.latitude
            val longitude = place.longitude
            val radius = place.radiusInMeters
            val latest = trigger.lastLocation ?: info
            trigger.startTripWithLocation(latitude, longitude, radius, latest, StartTripWithLocationCallback(trigger, info, activity, time))
        } else {
            val latest = trigger.lastLocation ?: info
            trigger.processTripTrigger(latest, activity, isNotNegotiable = false, onComplete = StartTripFallbackCallback(trigger, time))
        }
    }
}
