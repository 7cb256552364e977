/*
 * Loads the current user's conduct into the caller's ObjectRef, used as an out-parameter; on any
 * exception the error is logged and the ref keeps its prior value.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.device.DeviceHelper
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalConduct
import za.co.elrebex.triplogbookandroid.data.entities.getConduct

suspend fun RepositoryAutoLoggingErrors.getConduct(conduct: Ref.ObjectRef<LocalConduct?>) {
    try {
        conduct.element = LocalConduct.getConduct(database, currentUserId).await()
    } catch (e: Exception) {
        logError(DeviceHelper.errorTag(20), e)
    }

}
