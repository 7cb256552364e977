/*
 * Runs a caller-built SupportSQLiteQuery through the DAO's getLogs and returns its rows, which may
 * be null.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.sqlite.db.SupportSQLiteQuery
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun getLocalDraraRexQueryAsync(database: ProjectDatabase, query: SupportSQLiteQuery): List<LocalDraraRex>? {
    return database.localDraraRexDao().getLogs(query)
}
