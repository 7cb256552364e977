/*
 * Answers whether a stored vehicle uses a given trip trigger. It loads the vehicle through the
 * companion's async lookup in the caller's scope, then compares the vehicle's stored trigger with
 * the enum's value.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

internal class GetLocalVehicleTripTriggerIsAsync(
   private val database: ProjectDatabase,
   private val vehicleId: String,
   private val trigger: EnumVehicleTripTrigger
) : suspend (CoroutineScope) -> Boolean {
   override suspend fun invoke(scope: CoroutineScope): Boolean {
      // The lookup runs in the passed scope, and await suspends here until the vehicle or null
      // arrives.
      val vehicle: LocalVehicle? = LocalVehicle.Companion.getLocalVehicleAsync(this.database, scope, this.vehicleId).await()
      // A missing vehicle gives false, not null, which keeps the Boolean return type.
      return if (vehicle != null) vehicle.tripTrigger == this.trigger.value else false
   }
}
