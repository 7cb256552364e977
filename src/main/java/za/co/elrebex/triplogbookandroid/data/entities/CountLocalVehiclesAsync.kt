/*
 * Counts stored local vehicles by delegating to the local vehicle DAO.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun countLocalVehiclesAsync(database: ProjectDatabase): Int {
    return database.localVehicleDao().count()
}
