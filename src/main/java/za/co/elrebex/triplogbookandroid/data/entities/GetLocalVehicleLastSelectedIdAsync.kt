/*
 * Suspending function that finds the last-selected vehicle through the vehicle DAO and returns
 * only its vehicle id.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

internal class GetLocalVehicleLastSelectedIdAsync(
   private val database: ProjectDatabase
) : suspend (CoroutineScope) -> Any? {
   override suspend fun invoke(scope: CoroutineScope): Any? {
      val vehicle: LocalVehicle? = this.database.localVehicleDao().getLastSelected()
      // No last-selected vehicle yields null instead of an id.
      return if (vehicle != null) vehicle.vehicleId else null
   }
}
