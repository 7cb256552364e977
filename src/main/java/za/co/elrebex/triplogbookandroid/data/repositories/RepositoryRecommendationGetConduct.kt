/*
 * Loads the stored LocalConduct value into the caller's untyped ObjectRef, suspending until the
 * read finishes.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalConduct
import app.device.DeviceHelper

internal suspend fun RepositoryRecommendation.getConduct(conduct: Ref.ObjectRef<Any?>) {
    try {
        conduct.element = LocalConduct.getAsync(database, scope).await()
    } catch (e: Exception) {
        // Failures are logged and leave the ref untouched.
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
