/*
 * Delegates bulk deletion of local vehicles to the DAO's deleteAll.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun deleteLocalVehiclesAll(database: ProjectDatabase) {
    database.localVehicleDao().deleteAll()
}
