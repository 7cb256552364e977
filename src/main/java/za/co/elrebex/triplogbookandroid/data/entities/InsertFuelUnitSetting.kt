/*
 * Stores the fuel unit setting under "settingsKeyFuelUnit", using LocalSetting.fuelUnitlabel as
 * its value, through the local setting DAO.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

class InsertFuelUnitSetting (private val database: ProjectDatabase){
    suspend operator fun invoke() {
        database.LocalSettingDao().insert(
            LocalSetting(
                "settingsKeyFuelUnit",
                LocalSetting.fuelUnitlabel
            )
        )
    }
}
