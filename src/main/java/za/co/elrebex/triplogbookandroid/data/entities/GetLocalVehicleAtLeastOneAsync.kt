/*
 * Delegates to the DAO's getAtLeastOne, yielding one local vehicle or null.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun getLocalVehicleAtLeastOneAsync(database: ProjectDatabase): LocalVehicle? {
    return database.localVehicleDao().getAtLeastOne()
}
