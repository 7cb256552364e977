/*
 * Suspending function that returns the vehicles the DAO finds for a caller-chosen trip trigger.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

internal class GetLocalVehiclesWithTripTriggerAsync(
   private val database: ProjectDatabase,
   private val trigger: EnumVehicleTripTrigger
) : suspend (CoroutineScope) -> Any? {
   override suspend fun invoke(scope: CoroutineScope): Any? {
      // The enum is turned into its value first, because the DAO compares raw stored values.
      return this.database.localVehicleDao().getWithTripTrigger(this.trigger.value)
   }
}
