/*
 * Runs a caller-built raw query through the DAO and converts each row with
 * LocalDraraRex.getDraraRexFromEntityAndRelatedData, passing empty travel descriptions.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.transformers.TransformDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRex
import androidx.sqlite.db.SupportSQLiteQuery

suspend fun getRPDUTripsAsync(
    database: ProjectDatabase,
    query: SupportSQLiteQuery
): List<DraraRex>? {
    val trips = database.localDraraRexDao().getTripsForQuery(query) ?: return null

    val transformedTrips: MutableList<DraraRex> = mutableListOf<DraraRex>()

    // Rows are converted one after another, each doing its own lookups; zero rows gives an empty
    // list, not null.
    for(trip in trips) {
        val transformedTrip = LocalDraraRex.getDraraRexFromEntityAndRelatedData(trip, "", "", database)
        transformedTrips.add(transformedTrip)
    }

    return transformedTrips
}
