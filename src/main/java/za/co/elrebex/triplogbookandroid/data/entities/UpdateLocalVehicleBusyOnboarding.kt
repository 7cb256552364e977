/*
 * Sets or clears the busy onboarding flag on one vehicle row through the vehicle DAO.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

fun updateLocalVehicleBusyOnboarding(
    database: ProjectDatabase,
    vehicleId: String,
    busyOnboarding: Boolean
) {
    database.vehicleDao().updateBusyOnboarding(vehicleId, busyOnboarding)
}
