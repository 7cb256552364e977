/*
 * Suspending function that returns every vehicle row the vehicle DAO's getAll query yields; the
 * scope goes unused.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

internal class GetLocalVehiclesAsync(
   private val database: ProjectDatabase
) : suspend (CoroutineScope) -> Any? {
   override suspend fun invoke(scope: CoroutineScope): Any? {
      return this.database.localVehicleDao().getAll()
   }
}
