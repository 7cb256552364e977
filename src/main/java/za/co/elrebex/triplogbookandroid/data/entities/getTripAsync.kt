/*
 * Loads a single trip by id and converts it with empty travel descriptions, returning null when no
 * row matches.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.models.DraraRex

suspend fun getTripAsync(
    database: ProjectDatabase,
    tripId: String
): DraraRex? {
    val trip = database.localDraraRexDao().getTripById(tripId) ?: return null
    return LocalDraraRex.getDraraRexFromEntityAndRelatedData(trip, "", "", database)
}
