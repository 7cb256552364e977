/*
 * Converts a stored place entity to the UI Place model by delegating to LocalPlace.localToUi,
 * keeping no state.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.models.Place

internal class LocalPlaceToUiMapper {
    suspend fun invokeTyped(localPlace: LocalPlace): Place {
        return LocalPlace.localToUi(localPlace)
    }
}
