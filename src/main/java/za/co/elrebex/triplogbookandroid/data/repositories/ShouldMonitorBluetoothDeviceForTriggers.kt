/*
 * Reports whether a Bluetooth device id is stored as a trip trigger device by awaiting a database
 * lookup on the repository's coroutine scope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.data.entities.isTriggerDeviceAsync

internal suspend fun RepositoryBackgroundTripTrigger.shouldMonitorBluetoothDeviceForTriggers(deviceId: String) : Boolean
{
    // This is the default result: if the lookup throws, the error is logged and the caller gets
    // false, so the device is not monitored.
    var shouldMonitor = false

    try
    {
        shouldMonitor = LocalVehicleConnectedDevice.isTriggerDeviceAsync(deviceId, database(), coroutineScope()).await()
    }
    catch (localException: Exception)
    {
        logDbError(DeviceHelper.errorTag(20), localException)
    }

    return shouldMonitor
}
