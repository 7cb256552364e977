/*
 * Asks the vehicle DAO for its first vehicle whose stored trip trigger matches the given enum.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

internal class GetLocalVehicleWithTripTriggerFirst(
   private val database: ProjectDatabase,
   private val trigger: EnumVehicleTripTrigger
) : suspend (CoroutineScope) -> Any? {
   override suspend fun invoke(scope: CoroutineScope): Any? {
      // The DAO receives the enum's value, not the enum itself, so the match runs against the
      // value stored on each vehicle.
      return this.database.localVehicleDao().getFirstWithTripTrigger(this.trigger.value)
   }
}
