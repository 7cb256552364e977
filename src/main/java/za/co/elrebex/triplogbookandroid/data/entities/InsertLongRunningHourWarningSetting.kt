/*
 * Stores the long-running trip warning hour setting with the value "3" under its key through the
 * local setting DAO.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

class InsertLongRunningHourWarningSetting(private val database: ProjectDatabase) {
    suspend operator fun invoke() {
        database.LocalSettingDao().insert(
            LocalSetting(
                "settingsKeyLongRunningTripWarnHour",
                "3"
            )
        )
    }
}
