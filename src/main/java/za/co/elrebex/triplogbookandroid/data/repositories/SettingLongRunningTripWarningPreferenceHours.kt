/*
 * Reads the current user's long-running-trip warning hours into the IntRef; on exception the error
 * is logged and the ref keeps its earlier value.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting

suspend fun RepositoryAutoLoggingErrors.getSettingLongRunningTripWarningPreferenceHours(longRunningTripWarningPreferenceHours: Ref.IntRef) {
    try {
        longRunningTripWarningPreferenceHours.element = LocalSetting.getLongRunningTripWarningHours(database, currentUserId).await()
    } catch (e: Exception) {
        logError(DeviceHelper.errorTag(20), e)
    }
}
