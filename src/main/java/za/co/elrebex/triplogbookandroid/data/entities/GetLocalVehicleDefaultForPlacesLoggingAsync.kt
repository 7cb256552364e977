/*
 * Suspending function that takes a coroutine scope, leaves it unused, and returns whatever the
 * vehicle DAO gives as the default vehicle for places logging.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

internal class GetLocalVehicleDefaultForPlacesLoggingAsync(
   private val database: ProjectDatabase
) : suspend (CoroutineScope) -> Any? {
   override suspend fun invoke(scope: CoroutineScope): Any? {
      return this.database.localVehicleDao().getDefaultForPlacesLogging()
   }
}
