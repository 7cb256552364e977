/*
 * Checks the device's location settings against a high-accuracy and a balanced-power request
 * through the Play services settings client, and reports every outcome as a LocationSettings value
 * to a weakly held ResolutionCallback. requestLocationSettings first stops on a Play services
 * status of Invalid or NotSupported, then registers this object as the task's completion listener,
 * so onComplete turns success, a resolvable failure or an unchangeable setting into a callback. A
 * ResolvableApiException passed to the callback can be handed to launchResolution with a launcher
 * registered from one of the companion's contracts, and that launcher's result is fed back through
 * onActivityResult. setListener has to run before a request, or every report is dropped because
 * getListener returns null. The class also maps the battery saver location mode and opens the
 * system location settings screen.
 */
package app.location2

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import callbacks3.ResolutionCallback
import app.device.DeviceHelper
import app.location.LocationSettings
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.LocationSettingsStatusCodes
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.lang.ref.WeakReference
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsPlayServicesStatus
import za.co.brivevo.librarylocation.LibraryLocationConstants.EnumLibraryLocationPowerSaveMode

class LocationSettingsResolver(private val context: Context ) :  OnCompleteListener<LocationSettingsResponse> {

        private var listener: WeakReference<ResolutionCallback>? = null
        private val requestCode = 1091

        /**
         * getResult(ApiException::class.java) rethrows a failed task's ApiException so its status
         * code can be handled below. On success the states from the response are reported with
         * isLocationAvailable true and no exception; a null response or null states give the
         * all-false state from buildLocationSettingsState instead.
         */
        override fun onComplete(task: Task<LocationSettingsResponse>) {
            try {
                task.getResult(ApiException::class.java)?.let { locationSettingsResponse ->
                    locationSettingsResponse.locationSettingsStates?.let { settingsStates ->
                        getListener()?.onResolutionRequired(
                            LocationSettings(
                                true,
                                settingsStates.isLocationPresent,
                                settingsStates.isLocationUsable,
                                settingsStates.isBlePresent,
                                settingsStates.isBleUsable,
                                settingsStates.isGpsPresent,
                                settingsStates.isGpsUsable,
                                settingsStates.isNetworkLocationPresent,
                                settingsStates.isNetworkLocationUsable,
                                false,
                                false,
                                false
                            ), null
                        )
                    } ?: run {
                        getListener()?.onResolutionRequired(buildLocationSettingsState(
                            isLocationAvailable = false,
                            createAlertDialog = false,
                            allowSettingsActivityCheck = false
                        ), null)
                    }
                } ?: run {
                    getListener()?.onResolutionRequired(buildLocationSettingsState(
                        isLocationAvailable = false,
                        createAlertDialog = false,
                        allowSettingsActivityCheck = false
                    ), null)
                }

            } catch (err: ApiException) {
                // Only these two status codes reach the listener; an ApiException with any other
                // status code sends no callback.
                when (err.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        // The settings client raises RESOLUTION_REQUIRED as a
                        // ResolvableApiException carrying the resolution PendingIntent, which is
                        // what the cast and launchResolution depend on; createAlertDialog is set
                        // true here.
                        getListener()?.onResolutionRequired(buildLocationSettingsState(
                            isLocationAvailable = true,
                            createAlertDialog = true,
                            allowSettingsActivityCheck = false
                        ), err as ResolvableApiException)
                    }

                    // The settings cannot be changed through a dialog here, so availability is
                    // false and neither dialog flag is set.
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        getListener()?.onResolutionRequired(buildLocationSettingsState(
                            isLocationAvailable = false,
                            createAlertDialog = false,
                            allowSettingsActivityCheck = false
                        ), null)
                    }
                }
            }
        }

        fun requestLocationSettings(context: Context) {
            val playServicesStatus  = DeviceHelper.instance.playServicesStatus(context)
            when(playServicesStatus) {
                EnumLibraryGeneralHelperLibsPlayServicesStatus.Invalid, EnumLibraryGeneralHelperLibsPlayServicesStatus.NotSupported -> {
                    // The flags are positional: availability and every present or usable slot are
                    // false, while the tenth flag (createAlertDialog in
                    // buildLocationSettingsState) and the twelfth are true. The method returns
                    // before any settings task is created.
                    getListener()?.onResolutionRequired(LocationSettings(false, false, false, false, false, false, false, false, false, true, false, true), null)
                    return
                }
                else -> {
                }
            }

            // The client checks the settings against every request added to the builder, so both
            // priorities must be satisfiable for the task to succeed; each request uses a 1000 ms
            // interval.
            val highAccuracyRequest = LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 1000L).build()
            val balancedPowerRequest = LocationRequest.Builder(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, 1000L).build()
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(highAccuracyRequest)
                .addLocationRequest(balancedPowerRequest)
            val client = LocationServices.getSettingsClient(context.applicationContext)
            val task = client.checkLocationSettings(builder.build())
            // Passing this registers onComplete; without an executor, Task listeners run on the
            // main thread, after this method has returned.
            task.addOnCompleteListener(this)

        }

        /**
         * Every present and usable slot is false and the twelfth flag is false, so only
         * availability and the two dialog flags vary between the failure paths that use this.
         */
        private fun buildLocationSettingsState(isLocationAvailable: Boolean, createAlertDialog: Boolean, allowSettingsActivityCheck: Boolean): LocationSettings {
            return LocationSettings(isLocationAvailable,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                createAlertDialog,
                allowSettingsActivityCheck,
                false
            )
        }

        private fun getListener(): ResolutionCallback? {
            return listener?.get()
        }

        /**
         * Handles the result of the resolution flow started by launchResolution. RESULT_CANCELED,
         * a null intent, or an intent without LocationSettingsStates each lead to notifyFailed;
         * any other result with states in the intent is reported the same way a successful
         * onComplete is. The return value is true in every case.
         */
        fun onActivityResult(resultCode: Int, data: Intent?): Boolean {
            when (resultCode) {
                Activity.RESULT_CANCELED -> {
                    notifyFailed()
                }
                else -> {
                    data?.let {
                        val settingsStates: LocationSettingsStates? = LocationSettingsStates.fromIntent(it)
                        if (settingsStates != null) {
                            getListener()?.onResolutionRequired(LocationSettings(true, settingsStates.isLocationPresent, settingsStates.isLocationUsable, settingsStates.isBlePresent, settingsStates.isBleUsable, settingsStates.isGpsPresent, settingsStates.isGpsUsable, settingsStates.isNetworkLocationPresent, settingsStates.isNetworkLocationUsable, false, false, false), null)
                        } else {
                            notifyFailed()
                        }
                    } ?: run{
                        notifyFailed()
                    }
                }
            }
            return true
        }

        fun setListener(listener: WeakReference<ResolutionCallback>?) {
            this.listener = listener
        }

        /**
         * From API 28 (P) PowerManager.locationPowerSaveMode is mapped onto the library enum;
         * older versions, and any mode with no matching branch, give NotApplicable.
         */
        fun getPowerSaveMode(): EnumLibraryLocationPowerSaveMode {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return when((context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager).locationPowerSaveMode) {
                    PowerManager.LOCATION_MODE_NO_CHANGE -> EnumLibraryLocationPowerSaveMode.BatterySaverIsOff
                    PowerManager.LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF -> EnumLibraryLocationPowerSaveMode.GPSDisabledWhenScreenOff
                    PowerManager.LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF -> EnumLibraryLocationPowerSaveMode.AllDisabledWhenScreenOff
                    PowerManager.LOCATION_MODE_FOREGROUND_ONLY -> EnumLibraryLocationPowerSaveMode.ForegroundOnly
                    PowerManager.LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF -> EnumLibraryLocationPowerSaveMode.ThrottleRequestsWhenScreenOff
                    else -> EnumLibraryLocationPowerSaveMode.NotApplicable
                }
            } else {
                EnumLibraryLocationPowerSaveMode.NotApplicable
            }
        }

        /**
         * A null activity does nothing. The settings screen is started without asking for a
         * result, unlike launchLocationSettings, whose result goes to the launcher's registered
         * callback.
         */
        fun openLocationSettings(activity: Activity?) {
            activity?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }

        fun launchLocationSettings(launcher: ActivityResultLauncher<Intent>) {
            val locationSettingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            launcher.launch(locationSettingsIntent)
        }

        /**
         * Same name as the Activity overload; Kotlin chooses between them by argument type.
         */
        fun openLocationSettings(launcher: ActivityResultLauncher<Intent>) = launchLocationSettings(launcher)

        companion object {

            // Returns the same StartIntentSenderForResult contract as createContract, only typed
            // as nullable.
            fun createResultContract(): ActivityResultContract<IntentSenderRequest, ActivityResult>? {
                return ActivityResultContracts.StartIntentSenderForResult()
            }

            // The names the settings, logging-mode and dependency screens register the resolution by.
            fun createContract(): ActivityResultContract<IntentSenderRequest, ActivityResult> = ActivityResultContracts.StartIntentSenderForResult()
            // contract and createResolutionContract both delegate to createContract, so each call
            // builds a new StartIntentSenderForResult instance.
            fun contract(): ActivityResultContract<IntentSenderRequest, ActivityResult> = createContract()
            fun createResolutionContract(): ActivityResultContract<IntentSenderRequest, ActivityResult> = createContract()

            // The launcher must have been registered with a StartIntentSenderForResult contract,
            // because it is given an IntentSenderRequest built from the exception's resolution
            // PendingIntent; the resultCode and data it returns are meant for onActivityResult.
            fun launchResolution(forApiException: ResolvableApiException, registeredContractForResolution: ActivityResultLauncher<IntentSenderRequest>){
                val intentSender: PendingIntent = forApiException.resolution
                registeredContractForResolution.launch(IntentSenderRequest.Builder(intentSender).build())
            }
        }

        /**
         * Reports availability false with both createAlertDialog and allowSettingsActivityCheck
         * set, the only path here that sets the settings-activity flag.
         */
        fun notifyFailed() {
            getListener()?.onResolutionRequired(buildLocationSettingsState(
                isLocationAvailable = false,
                createAlertDialog = true,
                allowSettingsActivityCheck = true
            ), null)
        }
    }
