/*
 * Fetches the LocalWhenLast entry stored under whenLastKey and passes it back through an untyped
 * ObjectRef.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalWhenLast
import app.device.DeviceHelper

internal suspend fun RepositoryRecommendation.getWhenLast(whenLastKey: String, whenLast: Ref.ObjectRef<Any?>) {
    try {
        whenLast.element = LocalWhenLast.getAsync(whenLastKey, database, scope).await()
    } catch (e: Exception) {
        // On failure, the error is logged and the ref keeps its prior value.
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
