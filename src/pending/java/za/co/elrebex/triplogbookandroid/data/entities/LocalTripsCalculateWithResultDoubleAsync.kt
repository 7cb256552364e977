package za.co.elrebex.triplogbookandroid.data.entities

import O0.j_2
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun getLocalTripsCalculateWithResultDoubleAsync(database: ProjectDatabase, query: j_2): Double {
    // Returns whatever Double the DAO sum gives for this query.
    return database.localDraraRexDao().sumByQuery(query)
}
