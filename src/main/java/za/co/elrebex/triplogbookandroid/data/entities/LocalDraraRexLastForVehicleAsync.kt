/*
 * Looks up one LocalDraraRex by vehicle key through findLogByKey, giving null when nothing
 * matches.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun getLocalDraraRexLastForVehicleAsync(database: ProjectDatabase, vehicleKey: String): LocalDraraRex? {
    return database.localDraraRexDao().findLogByKey(vehicleKey)
}
