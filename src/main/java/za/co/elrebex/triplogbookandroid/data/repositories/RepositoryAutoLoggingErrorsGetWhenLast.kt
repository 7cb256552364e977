/*
 * Reads the stored value for the given id and current user into the passed reference, awaiting the
 * async lookup.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalWhenLast

private suspend fun RepositoryAutoLoggingErrors.getWhenLastValue(
    output: Ref.ObjectRef<Long?>,
    id: String
) {
    try {
        output.element = LocalWhenLast.getAsync(
            id,
            getUserId(),
            scope
        ).await()
    } catch (e: Exception) {
        // On failure the reference keeps its prior value.
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
