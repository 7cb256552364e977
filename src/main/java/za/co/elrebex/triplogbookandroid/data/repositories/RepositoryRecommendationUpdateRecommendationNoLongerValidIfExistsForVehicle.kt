/*
 * Runs the LocalRecommendation no-longer-valid update for one vehicle and recommendation type,
 * with the caller waiting for that update.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import za.co.elrebex.triplogbookandroid.data.entities.LocalRecommendation
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal suspend fun RepositoryRecommendation.updateRecommendationNoLongerValidIfExistsForVehicle(
    vehicleId: String,
    type: ProjectConstants.EnumRecommendationType
) {
    try {
        // join() suspends until the update job completes, so the change is finished before this
        // function returns.
        LocalRecommendation.updateNoLongerValidForVehicle(vehicleId, database, scope, type).join()
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
