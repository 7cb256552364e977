/*
 * Writes the stored auto-trigger Bluetooth check into a caller-supplied boolean holder; if the
 * query throws, the error is logged and the flag keeps its earlier value.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.entities.hasAutoTriggerBluetooth

internal suspend fun RepositoryBackgroundTripTrigger.hasVehicleWithAutoTriggerBluetooth(
    state: Ref.BooleanRef
) {
    try {
        state.element = LocalVehicle.hasAutoTriggerBluetooth(getDatabase(), scope).await()
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
