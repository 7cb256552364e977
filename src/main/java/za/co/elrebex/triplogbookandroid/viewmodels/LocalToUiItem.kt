/*
 * Converts one LocalVehicle into its UI model by passing the database and the given scope to
 * LocalVehicle.buildUiItemAsync, then suspending until it completes.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle

suspend fun FragmentLoggingDependenciesViewModel.localToUiItem(
    localVehicle: LocalVehicle,
    scope: CoroutineScope
) = LocalVehicle.buildUiItemAsync(
    localVehicle,
    database,
    scope).await()
