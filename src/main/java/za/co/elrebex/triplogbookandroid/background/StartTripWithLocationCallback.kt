/*
 * Runs after a location-based trip start. It processes the trip trigger as negotiable from the
 * newest location, falling back to the captured info, then processes the trigger at time through
 * TripStartedWithUpdateCallback.
 */
package za.co.elrebex.triplogbookandroid.background

import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo

internal class StartTripWithLocationCallback(
    private val trigger: BackgroundWorkerTripTrigger,
    private val info: LibraryLocationExtractedLocationInfo,
    private val activity: LibraryActivityRecognitionDetectedActivity,
    private val time: Long
) : () -> Unit {
    override fun invoke() {
        val latest = trigger.lastLocation ?: info
        trigger.processTripTrigger(latest, activity, isNotNegotiable = false, onComplete = TripStartedWithUpdateCallback(trigger, time))
    }
}
