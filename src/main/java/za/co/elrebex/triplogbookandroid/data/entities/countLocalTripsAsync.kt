/*
 * Returns the trip row count straight from the trip DAO, with no mapping.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

suspend fun countLocalTripsAsync(
    projectDatabase: ProjectDatabase
): Int {
    return projectDatabase.tripDao().getCount()
}
