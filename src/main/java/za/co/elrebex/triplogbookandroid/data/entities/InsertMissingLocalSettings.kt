/*
 * Fills in a default for each known local setting key that is not yet stored in the database. It
 * reads all stored settings once. If none exist, it inserts every default; otherwise it inserts
 * defaults only for the missing keys. Each insert helper runs as a job in the given scope and is
 * joined before the next one starts, so the writes happen in a fixed order. When the automatic
 * logging mode key is missing, a logging mode change conduct is recorded right after its default.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

class InsertMissingLocalSettings (private val database: ProjectDatabase) {
    /**
     * Must be called from a coroutine; each insert job runs in the scope passed in, while this
     * function suspends on join until that job completes.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The table is read once; the presence checks below use this snapshot, so keys inserted
        // elsewhere after this read are not seen.
        val allLocalSettings: List<LocalSetting> = database.LocalSettingDao().getAll()

        // No settings stored yet: insert every default
        if (allLocalSettings.isEmpty()) {
            LocalSetting.insertLocalSettingDefaultDistanceMetric(database, scope).join()
            LocalSetting.insertLocalSettingDefaultFuelUnit(database, scope).join()
            LocalSetting.insertLocalSettingDefaultAutoLoggingMode(database, scope).join()
            LocalConduct.insertLoggingModeChangeConduct(database, scope, "loggingModeChangeToCurrent").join()
            LocalSetting.insertLocalSettingDefaultAutoLoggingModeNotificationSounds(database, scope).join()
            LocalSetting.insertLocalSettingDefaultUseLiveTracking(database, scope).join()
            LocalSetting.insertLocalSettingDefaultCountryForFinancialReporting(database, scope).join()
            LocalSetting.insertLocalSettingDefaultCurrencyForFinancialReporting(database, scope).join()
            LocalSetting.insertLocalSettingDefaultLongRunningHourWarning(database, scope).join()
            // Returning here keeps the per-key checks below from running on the empty snapshot and
            // inserting each default a second time.
            return
        }

        // Only the keys are compared; a key counts as present whatever value is stored with it.
        val availableSettings = allLocalSettings.map { it.settingKey }
        val containsKeyDistanceMetric = availableSettings.contains("settingsKeyDistanceMeasuringMetric")
        val containsKeyAutoLoggingMode = availableSettings.contains("settingsKeyAutomaticLoggingMode")
        val containsKeyAutoLoggingNotificationSound = availableSettings.contains("settingsKeyAutoLoggingNotificationSound")
        val containsKeyFuelUnit = availableSettings.contains("settingsKeyFuelUnit")
        val containsKeyUseLiveTracking = availableSettings.contains("settingsKeyUseLiveTracking")
        val containsKeySelectedCountryForFinancialReporting = availableSettings.contains("settingsKeyCountryFinancialReporting")
        val containNotificationHourForLongRunningTrip = availableSettings.contains("settingsKeyLongRunningTripWarnHour")
        val containKeySelectedCurrencyForFinancialReporting = availableSettings.contains("settingsKeyCurrencyFinancialReporting")

        if (!containsKeyDistanceMetric) {
            LocalSetting.insertLocalSettingDefaultDistanceMetric(database, scope).join()
        }

        if (!containsKeyAutoLoggingMode) {
            LocalSetting.insertLocalSettingDefaultAutoLoggingMode(database, scope).join()
            // The conduct is recorded only when the mode key was missing, never for other missing
            // keys.
            LocalConduct.insertLoggingModeChangeConduct(database, scope, "loggingModeChangeToCurrent").join()
        }

        if (!containsKeyAutoLoggingNotificationSound) {
            LocalSetting.insertLocalSettingDefaultAutoLoggingModeNotificationSounds(database, scope).join()
        }

        if (!containsKeyFuelUnit) {
            LocalSetting.insertLocalSettingDefaultFuelUnit(database, scope).join()
        }

        if (!containsKeyUseLiveTracking) {
            LocalSetting.insertLocalSettingDefaultUseLiveTracking(database, scope).join()
        }

        if (!containsKeySelectedCountryForFinancialReporting) {
            LocalSetting.insertLocalSettingDefaultCountryForFinancialReporting(database, scope).join()
        }

        if (!containKeySelectedCurrencyForFinancialReporting) {
            LocalSetting.insertLocalSettingDefaultCurrencyForFinancialReporting(database, scope).join()
        }

        if (!containNotificationHourForLongRunningTrip) {
            LocalSetting.insertLocalSettingDefaultLongRunningHourWarning(database, scope).join()
        }

    }
}
