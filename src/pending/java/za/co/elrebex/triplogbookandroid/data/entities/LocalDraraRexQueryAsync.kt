package za.co.elrebex.triplogbookandroid.data.entities

import O0.j_2
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun getLocalDraraRexQueryAsync(database: ProjectDatabase, query: j_2): List<LocalDraraRex>? {
    // The list may be null, as the DAO returns it.
    return database.localDraraRexDao().findLogByQuery(query)
}
