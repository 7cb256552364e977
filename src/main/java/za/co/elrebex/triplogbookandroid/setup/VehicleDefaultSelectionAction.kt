/*
 * Callback for a picked list item that sets the default vehicle, or reports an error when no item
 * arrives.
 */
package za.co.elrebex.triplogbookandroid.setup

import za.co.brivevo.librarygeneralhelperforlibraries.pickers.LibraryGeneralHelperLibsPickerItem as ListItem
import app.model2.SetupChangeTripTrigger

class VehicleDefaultSelectionAction(
    private val clearProcessingFlag: Boolean,
    private val manager: SetupManager,
    private val trigger: SetupChangeTripTrigger,
) : (ListItem?) -> Unit {
    override fun invoke(item: ListItem?) {
        runAction(item)
    }

    private fun runAction(item: ListItem?) {
        // The flag decides whether processing is cleared now. It is also passed on to
        // applyDefaultVehicle or reportDefaultVehicleError, so both paths see the same value.
        if (clearProcessingFlag) manager.setProcessing(false)
        if (item != null) {
            manager.applyDefaultVehicle(item, trigger, clearProcessingFlag)
        } else {
            val errorMessage =
                "Something went wrong while setting Default Vehicle: No vehicle was chosen."
            manager.reportDefaultVehicleError(
                errorMessage = errorMessage,
                trigger = trigger,
                clearProcessingFlag = clearProcessingFlag
            )
        }
    }
}
