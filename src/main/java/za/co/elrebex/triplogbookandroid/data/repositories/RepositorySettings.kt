/*
 * Stores app settings in the local database and answers settings questions for the rest of the
 * app. Most reads block the calling thread with runBlocking while an async query runs in the
 * repository's scope. If the query throws, they log the exception and return a preset default.
 * Writes go through updateSettingAsync, which inserts a row or updates the existing one for that
 * key. Observers pick which keys to watch by setting settingsKeysLiveData, which feeds both a
 * LiveData and a Flow of matching rows. Region checks test the last logged GPS position against a
 * bounding box, and the financial-reporting locale comes from a stored country, falling back to
 * the device locale.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.data.ElreBexPreferences
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import results.InsertTripResult
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.asFlow
import app.logging.BaseDatabaseLogger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import java.util.Locale
import za.co.brivevo.librarythemehelper.LibraryThemeHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.entities.LocalLastLocationLog
import za.co.elrebex.triplogbookandroid.data.entities.LocalRouteAttributes
import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.data.entities.countAsync
import za.co.elrebex.triplogbookandroid.data.entities.trackingAccuracyIsOptimisedAsync
import za.co.elrebex.triplogbookandroid.data.entities.trackingAccuracyAsync
import za.co.elrebex.triplogbookandroid.data.entities.getAsync

class RepositorySettings(
    private val database: ProjectDatabase,
    private val context: Context
) : BaseDatabaseLogger(database, context) {

    /**
     * Returned by getTag, so this class name labels the entries logDbError writes.
     */
    private var simpleName = RepositorySettings::class.java.simpleName

    /**
     * Reads the scope on each access. Every async lookup below, and
     * resetCurrencyForFinancialReporting, runs in that scope.
     */
    private val asyncCoroutineScope
        get() = scope

    companion object {
        /**
         * Passes if either the auth info or the stored preference allows the place trigger. A
         * missing auth info or a null preference counts as false. Being static, it can be called
         * with any Context and without a repository.
         */
        fun isAuthenticatedOrInSouthAfrica(context: Context): Boolean {
            val authInfoIsInSouthAfrica = DataApi.getAuthInfo()?.canUsePlaceTrigger() ?: false
            val sharedPreferenceIsInSouthAfrica = ElreBexPreferences.instance.getCanUsePlaceTrigger(context.applicationContext) ?: false
            return authInfoIsInSouthAfrica || sharedPreferenceIsInSouthAfrica
        }

        // The FAQ builders' name for isAuthenticatedOrInSouthAfrica
        fun isAuthenticatedOrSouthAfrica(context: Context): Boolean = isAuthenticatedOrInSouthAfrica(context)
    }
    /**
     * Setting this value picks the setting keys to observe, and it drives both
     * localSettingsLiveData and settingsFlow.
     */
    val  settingsKeysLiveData = MutableLiveData<List<String>>()

    /**
     * switchMap drops the observation for the previous key list whenever a new list is posted.
     */
    val localSettingsLiveData = settingsKeysLiveData.switchMap { settingsKeys ->
        LocalSetting.observeSettingsForKeys(database, settingsKeys!!)
    }

    /**
     * CONFLATED keeps only the newest pending signal, so several sends before collection yield one
     * emission.
     */
    private val settingsChannel = Channel<Unit>(Channel.CONFLATED)

    /**
     * Two sources are merged. Each signal on the channel emits an empty list, and each key list
     * emits the matching rows. flatMapLatest cancels the query for the old keys when new keys
     * arrive. buffer(2) lets up to two lists queue while a collector is busy.
     */
    val settingsFlow = merge(
        settingsChannel.receiveAsFlow().map { arrayListOf<LocalSetting>() },
        settingsKeysLiveData.asFlow().flatMapLatest { settingsKeys ->
            flowSettingsForKeys(settingsKeys!!)
        }
    ).buffer(2)

    /**
     * If building the flow throws, the error is logged and a flow emitting one empty list takes
     * its place, so the merged flow keeps running.
     */
    private fun flowSettingsForKeys(settingsKeys: List<String>): Flow<List<LocalSetting>> {
        try {
            return LocalSetting.flowSettingsForKeys(database, settingsKeys)
        } catch (e: Exception){
            logDbError(DeviceHelper.errorTag(20),e)
            return flowOf(emptyList())
        }
    }

    @JvmName("getLocalSettingsLiveDataForm")
    fun getLocalSettingsLiveData(): LiveData<List<LocalSetting>> {
        return try {
            database.settingDao().observeAll()
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            liveData {
                emptyList<LocalSetting>()
            }
        }
    }

    /**
     * Returns true only when the query succeeds and finds no last location log. If the query
     * throws, the result stays false.
     */
    fun isLocationRequiredForSettings(): Boolean {
        var isRequired = false
        runBlocking {
            try {
                isRequired = LocalLastLocationLog.getAsync(database, asyncCoroutineScope).await() == null
            } catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20),e)
            }
        }
        return isRequired
    }

    fun isInSouthAfrica():Boolean = isUserInSouthAfrica() ?: false

    /**
     * The result is null when no location has been logged or the query fails. For example,
     * latitude -30 and longitude 25 fall inside both ranges and give true, while longitude 40
     * gives false.
     */
    fun isUserInSouthAfrica(): Boolean? {
        var inSouthAfrica: Boolean? = null
        runBlocking {
            try {
                LocalLastLocationLog.getAsync(database, asyncCoroutineScope).await()?.let { gpsLocation ->
                    // Bounding box around South Africa
                    inSouthAfrica = gpsLocation.latitude in -34.839828..-22.126612 &&
                            gpsLocation.longitude in 16.451636..32.895973
                }
            } catch (e:Exception){
                logDbError(DeviceHelper.errorTag(20),e)
            }
        }
        return inSouthAfrica
    }

    /**
     * Fails only when the user is inside the box and the formatted amount starts with something
     * other than r or R. For example, "$100.00" gives false. An empty formatted string, a position
     * outside the box or an unknown position all give true.
     */
    fun isSouthAfricaRegionAllowed(): Boolean {
        if (isUserInSouthAfrica() ?: false) {
            // Inside South Africa the formatted amount has to start with "R"
            val formattedAmount = LibraryThemeHelper.formatCurrency(100.0, 2)
            if (formattedAmount.isNotEmpty()) {
                if (formattedAmount.first().toString().lowercase() != "r") {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Runs the same check as the companion function, using the context this repository was built
     * with.
     */
    fun isAuthenticatedOrInSouthAfrica(): Boolean {
        val authInfoIsInSouthAfrica = DataApi.getAuthInfo()?.canUsePlaceTrigger() ?: false
        val sharedPreferenceIsInSouthAfrica = ElreBexPreferences.instance.getCanUsePlaceTrigger(context.applicationContext) ?: false
        return authInfoIsInSouthAfrica || sharedPreferenceIsInSouthAfrica
    }

    fun getSettingForKey(theKey:String): String? {
        var settingValue: String? = null
        runBlocking {
            try {
                settingValue = LocalSetting.getSettingForKeyAsync(database, asyncCoroutineScope, theKey).await()
            } catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return settingValue
    }

    fun getTrackingAccuracy(): String? {
        // "OPTIMISED" survives only if the query throws. A successful query that returns null
        // makes this method return null.
        var trackingAccuracy: String? = "OPTIMISED"
        runBlocking {
            try {
                trackingAccuracy = LocalSetting.trackingAccuracyAsync(database, asyncCoroutineScope).await()
            } catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return trackingAccuracy
    }

    fun isTrackingAccuracyLive(): Boolean {
        var isLive = false
        runBlocking {
            try {
                isLive = LocalSetting.trackingAccuracyIsLiveAsync(database, asyncCoroutineScope).await()
            } catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return isLive
    }

    fun isTrackingAccuracyOptimised(): Boolean {
        var isOptimised = false
        runBlocking {
            try {
                isOptimised = LocalSetting.trackingAccuracyIsOptimisedAsync(database, asyncCoroutineScope).await()
            } catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return isOptimised
    }

    fun isLoggingModeManual(): Boolean {
        var isManual = false
        runBlocking {
            try {
                isManual = LocalSetting.loggingModeIsManualAsync(database, asyncCoroutineScope).await()
            } catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return isManual
    }

    fun isLoggingModeAuto(): Boolean {
        var isAuto = false
        runBlocking {
            try {
                isAuto = LocalSetting.loggingModeIsAutoAsync(database, asyncCoroutineScope).await()
            } catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return isAuto
    }

    /**
     * Uses the stored country's locale only when currency reporting is on and CalculationConstants
     * knows that country. Otherwise the device locale is used.
     */
    fun getFinancialReportingLocale(context: Context):Locale {
        if(isCurrencyFinancialReporting()){
            CalculationConstants.findCountry(getFinancialReportingCountry())?.let {
                return it.locale
            }
        }
        return getDeviceLocale(context)
    }

    /**
     * Runs without waiting, so a read right after this call may still see the old value. It stores
     * "false" with an empty failure message.
     */
    fun resetCurrencyForFinancialReporting() {
        asyncCoroutineScope.launch {
            try {
                updateSettingAsync(this,"settingsKeyCurrencyFinancialReporting","false","").await()
            } catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20),e)
            }
        }
    }

    fun getLongRunningTripWarnHour():Int{
        // A missing key gives 3.
        return getSettingForKey("settingsKeyLongRunningTripWarnHour")?.toInt() ?: 3
    }


    fun getDeviceLocale(context: Context): Locale {
        // Takes the first of the device's preferred locales from the application context's
        // configuration.
        return context.applicationContext.resources.configuration.locales[0]
    }

    fun isCurrencyFinancialReporting(): Boolean {
        // toBoolean is true only for "true", ignoring case. Any other stored text, or no row,
        // gives false.
        return getSettingForKey("settingsKeyCurrencyFinancialReporting")?.toBoolean() ?: false
    }

    fun getFinancialReportingCountry(): String {
        // A missing key falls back to the default country from CalculationConstants.
        return getSettingForKey("settingsKeyCountryFinancialReporting") ?: CalculationConstants.getDefaultCountryFinancialReporting()
    }

    fun getFuelUnit():String{
        return getSettingForKey("settingsKeyFuelUnit") ?: "Liter"
    }

    fun getDistanceMeasuringMetric():String{
        return getSettingForKey("settingsKeyDistanceMeasuringMetric") ?: "KM"
    }

    /**
     * The key is the primary value of the row. The insert is tried first, and the update runs only
     * when the insert reports -1. Any exception is logged and becomes an InsertTripFailure that
     * carries the caller's message, so callers must check the result rather than catch.
     */
    fun updateSettingAsync(coroutineScope: CoroutineScope, theKey: String, theValue:String, errorMessageToShowIfFail:String): Deferred<InsertTripResult> {
        return coroutineScope.async {
            return@async try {
                database.settingDao().let { settingDao ->
                    val localSetting = LocalSetting(theKey, theValue)
                    // An ignored insert means the key already exists, so update it instead
                    if(settingDao.insert(localSetting) == -1L){
                        settingDao.update(localSetting)
                    }
                    return@async InsertTripResult.InsertTripSuccess(true)
                }
            } catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20),e)
                return@async InsertTripResult.InsertTripFailure(Exception(errorMessageToShowIfFail))
            }
        }
    }

    override fun getTag(): String {
        return simpleName
    }

    fun hasRouteAttributes(): Boolean {
        var hasAttributes = false
        runBlocking {
            try {
                // True only when the count is above zero. A failed count leaves false.
                hasAttributes = LocalRouteAttributes.countAsync(database, asyncCoroutineScope).await() > 0
            } catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return hasAttributes
    }

    /* The names the settings screen reads them by. */
    @JvmName("getSettingsFlowForm")
    fun getSettingsFlow(): Flow<List<LocalSetting>> = settingsFlow
    /**
     * Same LiveData as settingsKeysLiveData, so setting keys here drives both observers above.
     */
    fun getSettingKeysFilter(): MutableLiveData<List<String>> = settingsKeysLiveData
    fun getSettingValue(theKey: String): String? = getSettingForKey(theKey)
    /**
     * Inverse of isLocationRequiredForSettings. It is true when a last location exists, and also
     * when that lookup threw, because the inner method then returns false.
     */
    fun isLocationAvailable(): Boolean = !isLocationRequiredForSettings()
    /**
     * Automatic logging counts as suspended exactly when the logging mode is manual.
     */
    fun isAutomaticLoggingSuspended(): Boolean = isLoggingModeManual()
    /**
     * Returns the stored country key or the default, the same as getFinancialReportingCountry.
     */
    fun getFinancialReportingCountryKey(): String = getFinancialReportingCountry()
    /**
     * Same fire-and-forget reset as resetCurrencyForFinancialReporting.
     */
    fun clearCurrencySetting() = resetCurrencyForFinancialReporting()

    /** Long-running trips come from the Places trigger, which can miss an arrival: the warning shows while a vehicle uses it. */
    fun isLongRunningTripWarningEnabled(): Boolean =
        RepositorySetup(database, context).getCurrentAppSetupState().countPlaceTriggers > 0

    /** Reporting in the country's currency matters only where it differs from the device's currency. */
    fun isCurrencySettingApplicable(): Boolean =
        CalculationConstants.findCountry(getFinancialReportingCountry())?.let {
            // Compares the currency of the country's locale with that of the device's first
            // locale. An unknown country gives false.
            java.util.Currency.getInstance(it.locale) != java.util.Currency.getInstance(getDeviceLocale(context))
        } ?: false
}
