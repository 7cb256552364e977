/*
 * Fixes the trigger to Places and hands the vehicle id to the companion's trip-trigger check, so
 * callers need only a vehicle id.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

internal class GetLocalVehicleTripTriggerIsPlacesAsync(
   private val database: ProjectDatabase,
   private val vehicleId: String
) : suspend (CoroutineScope) -> Any? {
   override suspend fun invoke(scope: CoroutineScope): Any? {
      // The check is started in the caller's scope and awaited here, so this call returns only
      // after it finishes.
      return LocalVehicle.Companion.getLocalVehicleTripTriggerIsAsync(
               this.database,
                  scope,
                  this.vehicleId, EnumVehicleTripTrigger.Places
               )
               .await()
   }
}
