/*
 * Returns the single record from the DAO's findLatestLog, or null when it finds none.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun getLocalDraraRexAnySingleOneAsync(database: ProjectDatabase): LocalDraraRex? {
    return database.localDraraRexDao().findLatestLog()
}
