package za.co.elrebex.triplogbookandroid.setup

import app.model2.SetupChangeTripTrigger

class ResetAndRequestBluetoothAction(
    private val manager: SetupManager,
    private val trigger: SetupChangeTripTrigger,
) : () -> Unit {
    override fun invoke() {
        resetAndRequestBluetooth()
    }

    /**
     * Reset the busy state and request the Bluetooth permission again.
     */
    fun resetAndRequestBluetooth() {
        // As with activity recognition, busy is cleared first and the Bluetooth request is then
        // issued again.
        manager.setBusy(false)
        manager.requestBluetooth(trigger)
    }
}
