/*
 * Fetches the current user's unseen header notification of the given error type, maps the stored
 * entity to the model, and writes it into the ObjectRef; exceptions are logged and swallowed.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import app.mapper.AutoLoggingErrorMapper
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError

suspend fun RepositoryAutoLoggingErrors.getLocalAutoLoggingErrorHeaderNotificationNotSeen(type: ProjectConstants.EnumAutoLoggingErrorType, notification: Ref.ObjectRef<AutoLoggingError?>) {
    try {
        val localEntity = LocalAutoLoggingError.getHeaderNotificationNotSeen(type, database, currentUserId).await()
        // When nothing is found, the ref is not set to null, so whatever value the caller placed
        // there beforehand stands.
        if (localEntity != null) {
            notification.element = AutoLoggingErrorMapper.instance.toModel(localEntity)
        }
    } catch (e: Exception) {
        logError(DeviceHelper.errorTag(20), e)
    }
}
