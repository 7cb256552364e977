package za.co.elrebex.triplogbookandroid.setup

import app.model2.SetupChangeTripTrigger

class ResetAndRequestLocationServicesAction(
    private val manager: SetupManager,
    private val process: SetupManager.EnumCallingProcess,
    private val trigger: SetupChangeTripTrigger,
) : () -> Unit {
    override fun invoke() {
        resetAndRequestLocationServices()
    }

    /**
     * Reset the busy state and request the location services enabling again.
     */
    fun resetAndRequestLocationServices() {
        // Busy is cleared first; the same process and trigger are passed on so the retried request
        // continues the original flow.
        manager.setBusy(false)
        manager.requestLocationServices(process, trigger)
    }
}
