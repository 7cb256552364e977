/*
 * Stores the live tracking setting under "settingsKeyUseLiveTracking" with the value "OPTIMISED"
 * through the local setting DAO.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

class InsertUseLiveTrackingSetting (private val database: ProjectDatabase){
    suspend operator fun invoke() {
        database.LocalSettingDao().insert(
            LocalSetting(
                "settingsKeyUseLiveTracking",
                "OPTIMISED"
            )
        )
    }
}
