/*
 * Suspending function that returns the vehicles the DAO finds whose trip trigger is Places.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

internal class GetLocalVehiclesWithTripTriggerPlacesAsync(
   private val database: ProjectDatabase
) : suspend (CoroutineScope) -> Any? {
   override suspend fun invoke(scope: CoroutineScope): Any? {
      // Same query as the Bluetooth lookup, with Places' value passed to the DAO instead.
      return this.database.localVehicleDao().getWithTripTrigger(EnumVehicleTripTrigger.Places.value)
   }
}
