/*
 * Stores the awaited result of the async Bluetooth trip trigger vehicle check for the current user
 * in the passed flag.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle

private suspend fun RepositoryAutoLoggingErrors.hasVehiclesWithBluetoothTripTriggerValue(
    output: Ref.BooleanRef
) {
    try {
        output.element = LocalVehicle.hasVehiclesWithBluetoothTripTriggerAsync(
            getUserId(),
            scope
        ).await()
    } catch (e: Exception) {
        // On failure the flag keeps its prior value.
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
