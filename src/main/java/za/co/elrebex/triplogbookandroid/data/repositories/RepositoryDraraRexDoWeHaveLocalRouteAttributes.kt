/*
 * Answers whether a LocalRouteAttributes record exists for the given pair of place ids, returning
 * true when the lookup finds one.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.entities.LocalRouteAttributes
import za.co.elrebex.triplogbookandroid.data.entities.findWithFromToPlaceAsync

suspend fun RepositoryDraraRex.doWeHaveLocalRouteAttributesWithFromToPlaceAsync(placeAId: String, placeBId: String, scope: CoroutineScope): Boolean {
    // Nothing is caught here, so lookup exceptions reach the caller; the scope parameter is used
    // rather than the repository's own.
    return LocalRouteAttributes.findWithFromToPlaceAsync(placeAId, placeBId, database , scope).await() != null
}
