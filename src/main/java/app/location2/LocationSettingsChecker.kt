/*
 * Asks Google Play services whether the device's location settings satisfy both a high-accuracy
 * request and a balanced-power request, and turns the answer into a LocationSettingsResult. That
 * result holds a LocationSettings flag set, an optional ResolvableApiException and a text log.
 * evaluateLocationSettings suspends and checks the Play services status first. It then either
 * resumes at once with a fixed result or starts the settings task and hands the continuation to
 * SettingsCallback, which resumes it when the task completes. The log string is extended at each
 * step and carried into every result, so the caller can see which path produced it.
 */
package app.location2

import android.content.Context
import app.device.DeviceHelper
import app.location.LocationSettings
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsPlayServicesStatus

class LocationSettingsChecker {

    /**
     * The coroutine stays suspended until one branch calls resume. The isActive checks skip
     * resuming once the caller's coroutine is no longer active.
     */
    suspend fun evaluateLocationSettings(ctx: Context): LocationSettingsResult =
        suspendCancellableCoroutine { cont ->
            var theLog = "evaluateLocationSettingsAsync called."

            try {
                val thePlayStatus = DeviceHelper.playServicesStatus(ctx)

                when (thePlayStatus) {
                    // Both statuses give a fixed result without contacting the settings API. The
                    // first flag, isPlayServicesAvailable, is false, while the tenth,
                    // isPlayServicesOktoShow, and the last flag are true. No other result here
                    // sets the last flag.
                    EnumLibraryGeneralHelperLibsPlayServicesStatus.Invalid,
                    EnumLibraryGeneralHelperLibsPlayServicesStatus.NotSupported -> {
                        theLog += " Play Services Invalid or Not Supported."
                        if (cont.isActive) {
                            cont.resume(
                                LocationSettingsResult(
                                    LocationSettings(
                                        false, false, false, false, false, false, false, false, false,
                                        true, false, true
                                    ),
                                    null,
                                    theLog
                                )
                            )
                        }
                    }

                    else -> {
                        theLog += " Play Services OK. Checking Location Settings."

                        // LocationRequest.Builder takes the priority and an interval in
                        // milliseconds, so each request here asks for 1000 ms updates.
                        val theHighAccuracyRequest = LocationRequest.Builder(
                            LocationRequest.PRIORITY_HIGH_ACCURACY,
                            1000L
                        ).build()

                        val theBalancedPowerRequest = LocationRequest.Builder(
                            LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
                            1000L
                        ).build()

                        // Adding both requests makes the check cover the needs of both priorities
                        // in a single settings call.
                        val theLocationSettingsRequestBuilder =
                            LocationSettingsRequest.Builder().addLocationRequest(theHighAccuracyRequest).addLocationRequest(theBalancedPowerRequest)

                        // The client is created from the application context rather than from ctx
                        // itself.
                        val theSettingsClient = LocationServices.getSettingsClient(ctx.applicationContext)
                        val theTask = theSettingsClient.checkLocationSettings(theLocationSettingsRequestBuilder.build())

                        // The callback receives the log so far, so it can continue it. It also
                        // receives this checker, because createSettingsState is an instance
                        // method.
                        theTask.addOnCompleteListener(SettingsCallback(cont, theLog, this))
                    }
                }
            } catch (ex: TimeoutCancellationException) {
                theLog += "  Timeout Expired."
                LocationSettingsResult(createSettingsState(false, false), null, theLog)
            } catch (ex: CancellationException) {
                theLog += "  Coroutine Cancelled."
                LocationSettingsResult(createSettingsState(false, false), null, theLog)
            } catch (e: Exception) {
                theLog += "  Exception occurred: ${e.message ?: e.toString()}."
                // Any other failure while setting up the check resolves to all-false settings with
                // no resolution.
                if (cont.isActive) {
                    cont.resume(LocationSettingsResult(createSettingsState(false, false), null, theLog))
                }
            }
        }

    // Settings with only the play services flags set, all location flags cleared
    private fun createSettingsState(
        isPlayServicesAvailable: Boolean,
        isPlayServicesOktoShow: Boolean
    ) = LocationSettings(
        isPlayServicesAvailable, false, false, false, false, false, false, false, false,
        isPlayServicesOktoShow, false, false
    )

    /**
     * Completes the pending evaluateLocationSettings call from the settings task's result. Each
     * branch resumes the continuation once, with the log extended to describe the outcome.
     */
    private class SettingsCallback(
        private val cont: CancellableContinuation<LocationSettingsResult>,
        private val log: String,
        private val checker: LocationSettingsChecker
    ) : OnCompleteListener<LocationSettingsResponse> {
        override fun onComplete(task: Task<LocationSettingsResponse>) {
            var theLog = log
            // If the caller is no longer active by completion time, the result is dropped and
            // nothing resumes.
            if (cont.isActive) {
                theLog += " OnComplete Returned."
                try {
                    // getResult with ApiException rethrows the task's failure as that type, so it
                    // can be handled by status code below. Other failures reach the generic catch.
                    val theResponse = task.getResult(ApiException::class.java)

                    if (theResponse != null) {
                        val theLocationSettingsStates = theResponse.locationSettingsStates

                        if (theLocationSettingsStates != null) {
                            theLog += " Location Settings retrieved successfully."
                            // The first flag is true because Play services answered. The eight
                            // location and BLE flags are copied from the response, and the last
                            // three are false.
                            val theSettings = LocationSettings(
                                true,
                                theLocationSettingsStates.isLocationPresent,
                                theLocationSettingsStates.isLocationUsable,
                                theLocationSettingsStates.isBlePresent,
                                theLocationSettingsStates.isBleUsable,
                                theLocationSettingsStates.isGpsPresent,
                                theLocationSettingsStates.isGpsUsable,
                                theLocationSettingsStates.isNetworkLocationPresent,
                                theLocationSettingsStates.isNetworkLocationUsable,
                                false,
                                false,
                                false
                            )
                            cont.resume(LocationSettingsResult(theSettings, null, theLog))
                        } else {
                            theLog += " Settings Request Status is null."
                            cont.resume(LocationSettingsResult(checker.createSettingsState(false, false), null, theLog))
                        }
                    } else {
                        theLog += " Settings Request response is null."
                        cont.resume(LocationSettingsResult(checker.createSettingsState(false, false), null, theLog))
                    }
                } catch (ex: ApiException) {
                    when (ex.statusCode) {
                        // This is the one failure that returns a resolvable exception, so the
                        // caller can show the settings dialog. For it, both Play services flags
                        // are true.
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                            theLog += " Location settings are not satisfied but could be fixed by showing the user a dialog."
                            // The cast relies on the Play services location API raising a
                            // ResolvableApiException for RESOLUTION_REQUIRED.
                            val theResolvable = ex as ResolvableApiException
                            val theSettings = checker.createSettingsState(isPlayServicesAvailable = true, isPlayServicesOktoShow = true)
                            cont.resume(LocationSettingsResult(theSettings, theResolvable, theLog))
                        }

                        // Nothing can be resolved in this case, so the result carries all-false
                        // flags and no resolution.
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                            theLog += " Location settings are not satisfied but there is no way to fix it via settings."
                            cont.resume(LocationSettingsResult(checker.createSettingsState(false, false), null, theLog))
                        }

                        else -> {
                            // For any other status code, the code is written into the log and the
                            // flags are cleared.
                            theLog += " Location settings check failed with status ${ex.statusCode}."
                            cont.resume(LocationSettingsResult(checker.createSettingsState(false, false), null, theLog))
                        }
                    }
                } catch (e: Exception) {
                    // The log gets the message, or the exception's text when there is no message,
                    // and the result falls back to all-false settings.
                    theLog += " Exception: ${e.message ?: e.toString()}"
                    cont.resume(LocationSettingsResult(checker.createSettingsState(false, false), null, theLog))
                }
            }
        }
    }
}
