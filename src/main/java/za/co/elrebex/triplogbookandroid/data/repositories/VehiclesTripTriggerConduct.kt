/*
 * Loads the current user's conducts for the given vehicle trip trigger into the ObjectRef; any
 * exception is logged and swallowed, leaving the ref's earlier list in place.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import app.model2.Conduct
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.data.entities.getTripTriggerConducts

suspend fun RepositoryAutoLoggingErrors.getVehiclesTripTriggerConduct(conducts: Ref.ObjectRef<List<Conduct>>, trigger: ProjectConstants.EnumVehicleTripTrigger) {
    try {
        conducts.element = LocalVehicle.getTripTriggerConducts(trigger, database, currentUserId).await()
    } catch (e: Exception) {
        logError(DeviceHelper.errorTag(20), e)
    }
}
