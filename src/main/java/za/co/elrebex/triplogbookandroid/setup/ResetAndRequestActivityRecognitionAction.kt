package za.co.elrebex.triplogbookandroid.setup

import app.model2.SetupChangeTripTrigger

class ResetAndRequestActivityRecognitionAction(
    private val manager: SetupManager,
    private val trigger: SetupChangeTripTrigger,
) : () -> Unit {
    override fun invoke() {
        resetAndRequestPermission()
    }

    /**
     * Reset the busy state and request the activity recognition permission again.
     */
    fun resetAndRequestPermission() {
        // Busy is cleared before the new request, so any busy state the request sets stays in
        // place.
        manager.setBusy(false)
        manager.requestActivityRecognition(trigger)
    }
}
