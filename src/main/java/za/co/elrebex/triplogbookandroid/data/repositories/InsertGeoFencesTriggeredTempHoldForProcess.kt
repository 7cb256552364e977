/*
 * Inserts a batch of triggered-geofence records into a temporary hold and suspends until the write
 * finishes.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import java.util.ArrayList
import za.co.elrebex.triplogbookandroid.data.entities.LocalGeoFencesTriggeredTempHoldBeforeProcess
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.entities.insertAll

internal suspend fun RepositoryBackgroundTripTrigger.insertGeoFencesTriggeredTempHoldForProcess(
    list: ArrayList<LocalGeoFencesTriggeredTempHoldBeforeProcess>
) {
    try {
        LocalGeoFencesTriggeredTempHoldBeforeProcess.insertAll(list, getDatabase(), scope).await()
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
