/*
 * Loads the stored possible-from record into a caller-supplied holder, and the caller reads
 * state.element once this suspend call returns.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripPossibleFrom
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.data.entities.getPossibleFrom

internal suspend fun RepositoryBackgroundTripTrigger.fetchTripPossibleFrom(
    state: Ref.ObjectRef<LocalTripPossibleFrom?>
) {
    try {
        state.element = LocalTripPossibleFrom.getPossibleFrom(getDatabase(), scope).await()
    } catch (e: Exception) {
        logDbError(DeviceHelper.errorTag(20), e)
    }
}
