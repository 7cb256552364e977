package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import dao.LocalSettingsDAO

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * Settings are keyed by settingKey, so a second insert for the same key is rejected rather than
 * stored as a duplicate row.
 */
@Entity(tableName = "SettingsSet")
class LocalSetting (
    @PrimaryKey
    @ColumnInfo(name = "settingKey")val settingKey: String,
    @ColumnInfo(name = "settingValue")val settingValue: String)
{
    companion object
    {
        fun getSettingAsync(db: ProjectDatabase, scope: CoroutineScope, key: String) = scope.async()
        {
            return@async db.localSettingDao().getByKey(key)
        }

        suspend fun renewKeyAsync(db: ProjectDatabase, scope: CoroutineScope, key: String) = scope.async()
        {
            return@async db.localSettingDao().getByKey(key)
        }

        fun trackingAccuracyIsLiveAsync(db: ProjectDatabase, scope: CoroutineScope) = scope.async(Dispatchers.IO)
        {
            // Both accuracy checks read this same key, so at most one of them is true. A missing
            // row or any other value makes both false.
            val item: String? = getSettingAsync(db, scope, "settingsKeyUseLiveTracking").await()

            // The comparison is exact and case-sensitive, and a null value gives false.
            return@async item == "LIVE"
        }

        fun trackingAccuracyIsOptimizedAsync(db: ProjectDatabase, scope: CoroutineScope) = scope.async(Dispatchers.IO)
        {
            val item: String? = getSettingAsync(db, scope, "settingsKeyUseLiveTracking").await()

            return@async item == "OPTIMISED"
        }

        suspend fun updateLocalSetting(db: ProjectDatabase, settingKey: String, newValue: String)
        {
            withContext(Dispatchers.IO)
            {
                val dao: LocalSettingsDAO = db.localSettingDao()
                val item = LocalSetting(settingKey = settingKey, settingValue = newValue)

                // The insert reports -1 when the key already exists, so the row is updated instead
                val result = dao.insert(item)
                if (result == -1L)
                {
                    dao.update(item)
                }
            }
        }
    }
}
