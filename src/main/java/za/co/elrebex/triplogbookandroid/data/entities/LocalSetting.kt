/*
 * Stores app settings as key and value string rows in a Room table, and runs every read and write
 * as a coroutine on the scope the caller passes in. Reads go through getSettingForKeyAsync, which
 * yields the stored string or null. The boolean helpers compare that string with the value
 * functions at the end of the companion. Writes either insert defaults once, through
 * insertLocalSettingsIfTheyDoNotExist, or upsert through one of the two updateLocalSetting
 * overloads. migrateLoggingMode maps the older logging-mode value onto the automatic logging key
 * and onto the default shared preferences.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import app.data.dao.LocalSettingDao as LocalSettingsDAO

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.preference.PreferenceManager
import app.data.ElreBexPreferences
import app.device.DeviceHelper
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants

/**
 * Each row is one setting. settingKey is the primary key, so a key holds at most one value, and
 * every value is kept as a string even when it is a number.
 */
@Entity(tableName = "SettingsSet")
data class LocalSetting (
    @PrimaryKey
    @ColumnInfo(name = "settingKey")var settingKey: String,
    @ColumnInfo(name = "settingValue")var settingValue: String)
{
    companion object
    {
        // Yields the whole row, or null when the key has no row. It runs on the dispatcher the
        // scope already carries, not on IO.
        fun getSettingAsync(db: ProjectDatabase, scope: CoroutineScope, key: String) = scope.async()
        {
            return@async db.localSettingDao().getByKey(key)
        }

        // Runs the same row lookup as getSettingAsync. Callers still await the returned Deferred
        // to get the row.
        suspend fun renewKeyAsync(db: ProjectDatabase, scope: CoroutineScope, key: String) = scope.async()
        {
            return@async db.localSettingDao().getByKey(key)
        }

        // The read is started on the passed scope, not on this block, and then awaited. Only a
        // stored "LIVE" gives true; a missing row gives null and so false.
        fun trackingAccuracyIsLiveAsync(db: ProjectDatabase, scope: CoroutineScope) = scope.async(Dispatchers.IO)
        {
            val item: String? = getSettingForKeyAsync(db, scope, "settingsKeyUseLiveTracking").await()

            return@async item == "LIVE"
        }

        // Only a stored "OPTIMISED" gives true. Both "LIVE" and a missing row give false.
        fun trackingAccuracyIsOptimizedAsync(db: ProjectDatabase, scope: CoroutineScope) = scope.async(Dispatchers.IO)
        {
            val item: String? = getSettingForKeyAsync(db, scope, "settingsKeyUseLiveTracking").await()

            return@async item == "OPTIMISED"
        }

        // This overload suspends on IO until the write has finished. The Job-returning overload
        // further down must be joined to get the same guarantee.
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


        // Each key is read first, and its default is inserted only when no row exists. The inserts
        // are launched as children of this job, so joining the returned Job waits for all of them.
        // The reads run in order, but the launched inserts may overlap one another.
        fun insertLocalSettingsIfTheyDoNotExist(db: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch(Dispatchers.IO) {
                if (db.localSettingDao().getByKey(settingsKeyCountryFinancialReporting()) == null) {
                    insertLocalSettingDefaultCountryForFinancialReporting(db, this)
                }
                if (db.localSettingDao().getByKey(settingsKeyCurrencyFinancialReporting()) == null) {
                    insertLocalSettingDefaultCurrencyForFinancialReporting(db, this)
                }
                if (db.localSettingDao().getByKey(settingsKeyTrackingAccuracy()) == null) {
                    insertLocalSettingDefaultUseLiveTracking(db, this)
                }
                if (db.localSettingDao().getByKey(settingsKeyDistanceMeasuringMetric()) == null) {
                    insertLocalSettingDefaultDistanceMetric(db, this)
                }
                if (db.localSettingDao().getByKey(settingsKeyFuelUnit()) == null) {
                    insertLocalSettingDefaultFuelUnit(db, this)
                }
                if (db.localSettingDao().getByKey(settingsKeyAutomaticLoggingMode()) == null) {
                    insertLocalSettingDefaultAutoLoggingMode(db, this)
                }
                if (db.localSettingDao().getByKey(settingsKeyLongRunningTripWarnHour()) == null) {
                    insertLocalSettingDefaultLongRunningHourWarning(db, this)
                }
                if (db.localSettingDao().getByKey(settingsKeyNotificationSound()) == null) {
                    insertLocalSettingDefaultAutoLoggingModeNotificationSounds(db, this)
                }
            }
        }

        // Converts the stored logging mode to the newer automatic logging settings and mirrors it in the preferences.
        fun migrateLoggingMode(context: Context, db: ProjectDatabase, scope: CoroutineScope): Deferred<Unit> {
            // A missing logging-mode row counts as "Auto". Each update is joined before the next
            // one starts, so the writes land in the order shown.
            return scope.async(Dispatchers.IO) {
                val existingLoggingMode =
                    getSettingForKeyAsync(db, this, settingsKeyLoggingMode()).await() ?: autoLoggingMode()
                // Example: a stored "Auto" ends as automatic mode "Auto", notification sound
                // "DEFAULT", logging mode "AutomaticPlus" and preference "Auto".
                if (existingLoggingMode == autoLoggingMode()) {
                    updateLocalSetting(db, this, settingsKeyAutomaticLoggingMode(), automaticLoggingOn()).join()
                    updateLocalSetting(db, this, settingsKeyAutoLoggingNotificationSound(), "DEFAULT").join()
                    updateLocalSetting(db, this, settingsKeyLoggingMode(), automaticLoggingPlus()).join()
                    // The preference is written under settingsKeyAutologgingMode. That is a
                    // different key from the Room key settingsKeyAutomaticLoggingMode, even though
                    // both get the same value.
                    PreferenceManager.getDefaultSharedPreferences(context).edit {
                        putString(settingsKeyAutologgingMode(), automaticLoggingOn())
                    }
                } else if (existingLoggingMode == autoLoggingModeOff()) {
                    // A stored "AutoOff" ends with both the logging mode and the automatic mode
                    // set to "Manual".
                    updateLocalSetting(db, this, settingsKeyLoggingMode(), automaticLoggingModeOff()).join()
                    updateLocalSetting(db, this, settingsKeyAutomaticLoggingMode(), automaticLoggingModeOff()).join()
                    PreferenceManager.getDefaultSharedPreferences(context).edit {
                        putString(settingsKeyAutologgingMode(), automaticLoggingModeOff())
                    }
                } else {
                    // Any other stored value lands here, including "Manual" and an "AutomaticPlus"
                    // left by an earlier run. Both end with automatic mode "Manual".
                    updateLocalSetting(db, this, settingsKeyLoggingMode(), automaticLoggingPlus()).join()
                    updateLocalSetting(db, this, settingsKeyAutomaticLoggingMode(), manual()).join()
                    PreferenceManager.getDefaultSharedPreferences(context).edit {
                        putString(settingsKeyAutologgingMode(), manual())
                    }
                }
                // Recorded once the writes are done: the start then runs the migration no more.
                ElreBexPreferences.instance.setUserMigratedToSingleAutoLoggingMode(true, context.applicationContext)
            }
        }

        // Each default-insert helper launches a single insert on the dispatcher of the given
        // scope. None of them checks for an existing row, so callers first check that the key is
        // missing.
        fun insertLocalSettingDefaultAutoLoggingMode(database: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch {
                // The literal key equals settingsKeyAutomaticLoggingMode(), and "Auto" equals
                // automaticLoggingOn().
                val insertLocalSetting = LocalSetting("settingsKeyAutomaticLoggingMode", "Auto")
                database.localSettingDao().insert(insertLocalSetting)
            }
        }

        fun insertLocalSettingDefaultLongRunningHourWarning(database: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch {
                // The default of 3 hours matches the fallback that getLongRunningTripHourWarnAsync
                // returns when no row exists.
                val insertLocalSetting = LocalSetting(settingsKeyLongRunningTripWarnHour(), "3")
                database.localSettingDao().insert(insertLocalSetting)
            }
        }

        fun insertLocalSettingDefaultFuelUnit(database: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch {
                // The branch below always replaces the value given to the constructor: liters when
                // DeviceHelper reports true, US gallons otherwise.
                val insertLocalSetting = LocalSetting(settingsKeyFuelUnit(), usGallon())

                if (DeviceHelper.isLocaleExcludedCountry()) {
                    insertLocalSetting.settingValue = liter()
                } else {
                    insertLocalSetting.settingValue = usGallon()
                }
                database.localSettingDao().insert(insertLocalSetting)
            }
        }

        fun insertLocalSettingDefaultCurrencyForFinancialReporting(database: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch {
                // The default currency comes from CalculationConstants when the row is first
                // created. Later changes to that default do not touch a row that already exists.
                val insertLocalSetting = LocalSetting("settingsKeyCurrencyFinancialReporting", CalculationConstants.defaultCurrency())
                database.localSettingDao().insert(insertLocalSetting)
            }
        }

        fun insertLocalSettingDefaultUseLiveTracking(database: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch {
                // The default tracking value is "LIVE", stored under the key
                // "settingsKeyUseLiveTracking".
                val insertLocalSetting = LocalSetting(settingsKeyTrackingAccuracy(), liveTracking())
                database.localSettingDao().insert(insertLocalSetting)
            }
        }

        fun insertLocalSettingDefaultAutoLoggingModeNotificationSounds(database: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch {
                // The literal key equals settingsKeyAutoLoggingNotificationSound().
                val insertLocalSetting = LocalSetting("settingsKeyAutoLoggingNotificationSound", "DEFAULT")
                database.localSettingDao().insert(insertLocalSetting)
            }
        }

        fun insertLocalSettingDefaultDistanceMetric(database: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch {
                // distanceUnit is a getter, so the locale check runs at the moment of the insert,
                // giving "KM" or "MI".
                val insertLocalSetting = LocalSetting("settingsKeyDistanceMeasuringMetric", distanceUnit)
                database.localSettingDao().insert(insertLocalSetting)
            }
        }

        fun insertLocalSettingDefaultCountryForFinancialReporting(database: ProjectDatabase, scope: CoroutineScope): Job {
            return scope.launch {
                val insertLocalSetting = LocalSetting("settingsKeyCountryFinancialReporting", CalculationConstants.defaultCountry())
                database.localSettingDao().insert(insertLocalSetting)
            }
        }

        // Tries an update first and inserts only when no row matched. Example: the first call for
        // a new key updates 0 rows and then inserts; later calls update 1 row.
        fun updateLocalSetting(db: ProjectDatabase, scope: CoroutineScope, theKey: String,
                               theValue: String): Job {
            return scope.launch(Dispatchers.IO) {
                val updateRowsAffected = db.localSettingDao().updateValue(theKey, theValue)
                if (updateRowsAffected == 0) {
                    db.localSettingDao().insert(LocalSetting(theKey, theValue))
                }
            }
        }

        // Yields true when the logging mode is "AutomaticPlus". This is the same check as
        // loggingModeIsAutoAsync.
        fun loggingModeIsAsync(database: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> {
            return scope.async {
                val loggingMode = getSettingForKeyAsync(database, scope, settingsKeyLoggingMode()).await()
                loggingMode == automaticLoggingPlus()
            }
        }

        // Yields true only for "LIVE". A missing row yields false.
        fun shouldUseLiveTrackingAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> {
            return scope.async {
                val value = getSettingForKeyAsync(db, scope, settingsKeyTrackingAccuracy()).await()
                if (value == liveTracking()) {
                    return@async true
                }
                return@async false
            }
        }

        // Yields true only for "OPTIMISED". It makes the same comparison as
        // trackingAccuracyIsOptimizedAsync but does not switch this block to IO.
        fun trackingAccuracyIsAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> {
            return scope.async {
                val accuracy = getSettingForKeyAsync(db, scope, settingsKeyTrackingAccuracy()).await()
                if (accuracy == defaultTracking()) {
                    return@async true
                } else {
                    return@async false
                }
            }
        }

        fun loggingModeIsAutoAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> {
            return scope.async {
                val loggingMode = getSettingForKeyAsync(db, scope, settingsKeyLoggingMode()).await()
                loggingMode == automaticLoggingPlus()
            }
        }

        // Reads the automatic logging key, not the logging-mode key. migrateLoggingMode writes
        // "Manual" here both for "AutoOff" and for any value other than "Auto".
        fun loggingModeIsManualAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> {
            return scope.async {
                val loggingMode = getSettingForKeyAsync(db, scope, settingsKeyAutomaticLoggingMode()).await()
                loggingMode == manual()
            }
        }

        // Metric units when DeviceHelper reports true, imperial otherwise.
        private val distanceUnit: String
            get() = if (DeviceHelper.isLocaleExcludedCountry()) {
                "KM"
            } else {
                "MI"
            }

        // Uses the same locale check as distanceUnit, and gives the strings that liter() and
        // usGallon() return.
        private val fuelUnit: String
            get() = if (DeviceHelper.isLocaleExcludedCountry()) {
                "Liter"
            } else {
                "US gal"
            }

        // Hands the query straight to the DAO. Room refreshes the returned LiveData when the table
        // changes.
        fun observeSettingsForKeys(db: ProjectDatabase, theKeys: List<String>): LiveData<List<LocalSetting>> {
            return db.localSettingDao().observeForKeys(theKeys)
        }

        // The Flow counterpart of observeSettingsForKeys, for collectors in coroutines.
        fun flowSettingsForKeys(db: ProjectDatabase, theKeys: List<String>): Flow<List<LocalSetting>> {
            return db.localSettingDao().flowForKeys(theKeys)
        }

        // The stored string is parsed with toInt, so "5" gives 5 and a missing row gives 3. A
        // value that is not numeric throws NumberFormatException out of await.
        fun getLongRunningTripHourWarnAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int> {
            return scope.async(Dispatchers.IO) {
                val longRunningTripHourWarn =
                    getSettingForKeyAsync(db, scope, "settingsKeyLongRunningTripWarnHour").await()
                longRunningTripHourWarn?.toInt() ?: 3
            }
        }

        // Yields true for anything other than "AutomaticPlus" or "Manual". Example: "Auto" gives
        // true, "Manual" gives false, and a missing row (null) gives true.
        fun loggingModeNeedsMigrationAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Boolean> {
            return scope.async {
                val loggingMode = getSettingForKeyAsync(db, scope, settingsKeyLoggingMode()).await()
                loggingMode != automaticLoggingPlus() && loggingMode != automaticLoggingModeOff()
            }
        }

        // Only awaits getLongRunningTripHourWarnAsync inside another Deferred, so the result and
        // the fallback of 3 are the same.
        fun longRunningTripHourWarnAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<Int> {
            return scope.async {
                getLongRunningTripHourWarnAsync(db, scope).await()
            }
        }

        // The shared read used by the helpers above. It yields null when no row exists, and
        // callers treat that null as "not equal" or fall back to a default.
        fun getSettingForKeyAsync(
            db: ProjectDatabase,
            scope: CoroutineScope,
            theKey: String
        ): Deferred<String?> {
            return scope.async(Dispatchers.IO) {
                val setting = db.localSettingDao().getByKey(theKey)
                setting?.settingValue
            }
        }

        // The stored setting keys and the values they take.
        fun settingsKeyLoggingMode() = "settingsKeyLoggingMode"
        fun settingsKeyAutomaticLoggingMode() = "settingsKeyAutomaticLoggingMode"
        fun settingsKeyAutologgingMode() = "settingsKeyAutologgingMode"
        fun settingsKeyAutoLoggingNotificationSound() = "settingsKeyAutoLoggingNotificationSound"
        fun settingsKeyNotificationSound() = "settingsKeyNotificationSound"
        fun settingsKeyCountryFinancialReporting() = "settingsKeyCountryFinancialReporting"
        fun settingsKeyCurrencyFinancialReporting() = "settingsKeyCurrencyFinancialReporting"
        fun settingsKeyTrackingAccuracy() = "settingsKeyUseLiveTracking"
        fun settingsKeyDistanceMeasuringMetric() = "settingsKeyDistanceMeasuringMetric"
        fun settingsKeyFuelUnit() = "settingsKeyFuelUnit"
        fun settingsKeyLongRunningTripWarnHour() = "settingsKeyLongRunningTripWarnHour"
        // These two values are the only ones the tracking-accuracy helpers test for.
        fun liveTracking() = "LIVE"
        fun defaultTracking() = "OPTIMISED"
        fun liter() = "Liter"
        fun usGallon() = "US gal"
        /** The automatic logging mode: on, or suspended ("Manual"). */
        fun automaticLoggingOn() = "Auto"
        // manual(), automaticLoggingModeOff() and manualLoggingMode() all return "Manual", so a
        // stored "Manual" cannot tell them apart.
        fun manual() = "Manual"
        fun automaticLoggingModeOff() = "Manual"
        /** The logging mode: automatic logging offered, and the earlier values it replaced. */
        fun automaticLoggingPlus() = "AutomaticPlus"
        // Has the same text as automaticLoggingOn(), but it is compared against the logging-mode
        // key during migration.
        fun autoLoggingMode() = "Auto"
        fun autoLoggingModeOff() = "AutoOff"
        fun manualLoggingMode() = "Manual"
    }
}
