/*
 * Counts the stored route attributes through the receiver's database and scope, then writes the
 * total into the caller's IntRef.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalRouteAttributes
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.entities.countAsync

internal suspend fun RepositoryRecommendation.countRouteAttributes(count: Ref.IntRef) {
    try {
        count.element = LocalRouteAttributes.countAsync(database, scope).await()
    } catch (e: Exception) {
        // Errors are logged rather than rethrown, so count keeps whatever value it held before.
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
