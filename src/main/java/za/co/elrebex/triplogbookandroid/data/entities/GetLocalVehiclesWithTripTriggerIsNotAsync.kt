/*
 * Suspending function that returns the vehicles whose stored trip trigger differs from the given
 * one.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

internal class GetLocalVehiclesWithTripTriggerIsNotAsync(
   private val database: ProjectDatabase,
   private val trigger: EnumVehicleTripTrigger
) : suspend (CoroutineScope) -> Any? {
   override suspend fun invoke(scope: CoroutineScope): Any? {
      // The excluded trigger is passed as its value, because the DAO compares stored values.
      return this.database.localVehicleDao().getWithTripTriggerNot(this.trigger.value)
   }
}
