/*
 * Processes the trip trigger for the given location, with no activity and as not negotiable, then
 * runs the optional callback on completion.
 */
package za.co.elrebex.triplogbookandroid.background

import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo

internal class StartVehicleInTripCallback(
    private val trigger: BackgroundWorkerTripTrigger,
    private val info: LibraryLocationExtractedLocationInfo,
    private val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        trigger.processTripTrigger(info, null, isNotNegotiable = true, onComplete = VehicleInTripStartedCallback(callback))
    }
}
