/*
 * Suspending function that looks up a stored vehicle by the given name string and returns that
 * vehicle's make and model instead of the whole record.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

internal class GetLocalVehicleNameAsync(
   private val database: ProjectDatabase,
   private val name: String
) : suspend (CoroutineScope) -> Any? {
   override suspend fun invoke(scope: CoroutineScope): Any? {
      val vehicle: LocalVehicle? = this.database.localVehicleDao().getLocalVehicle(this.name)
      // An unmatched name gives null, so callers must handle a missing vehicle.
      return if (vehicle != null) vehicle.makeAndModel else null
   }
}
