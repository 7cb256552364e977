/*
 * Runs a caller-supplied query through the DAO's sumByQuery and returns the resulting Double.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.sqlite.db.SupportSQLiteQuery
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun getLocalTripsCalculateWithResultDoubleAsync(database: ProjectDatabase, query: SupportSQLiteQuery): Double {
    return database.localDraraRexDao().sumByQuery(query)
}
