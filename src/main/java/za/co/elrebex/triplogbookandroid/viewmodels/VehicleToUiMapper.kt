/*
 * Converts a stored vehicle entity to the UI Vehicle model, using the view model's database inside
 * the supplied coroutine scope.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.Vehicle

internal class VehicleToUiMapper(
    private val model: FragmentDraraRexAddEditViewModel,
    private val coroutineScope: CoroutineScope,
) {
    suspend fun invokeTyped(localVehicle: LocalVehicle): Vehicle {
        // This suspends until the async conversion finishes, and an exception thrown during it is
        // rethrown by await.
        return LocalVehicle.localToUiAsync(
            localVehicle, model.database, coroutineScope
        ).await()
    }
}
