/*
 * A no-argument callback that switches the trigger's vehicle to manual-only trip logging, using
 * the trigger's own calling source.
 */
package za.co.elrebex.triplogbookandroid.setup

import app.model2.SetupChangeTripTrigger

class BluetoothStateManuallyOnlyAction(private val manager: SetupManager, private val trigger: SetupChangeTripTrigger) : ()->Unit {

    override fun invoke() {
        execute()
    }

    private fun execute() {
        changeTripTrigger(manager, trigger.relatedVehicle, trigger.callingSource)
    }
}
