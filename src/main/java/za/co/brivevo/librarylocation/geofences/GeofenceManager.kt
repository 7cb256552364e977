/*
 * Registers and removes Play services geofences, and reports every outcome as a
 * GeoFenceRegistrationResult instead of throwing. Before either public call touches the
 * GeofencingClient, it checks fine location permission, and background permission as well from
 * Android Q. Registration also requires Play services to be available. Registration turns each
 * GeoFenceModel into a Geofence using one shared GeoFenceOptions, bundles them into a single
 * GeofencingRequest, and sends them with a broadcast PendingIntent aimed at the given receiver
 * class. Unregistration removes whatever was registered under an equal PendingIntent, so both
 * calls must pass the same receiver class. Each call builds a running diagnostic message and
 * returns it together with a shorter user-facing message on failure.
 */
package za.co.brivevo.librarylocation.geofences

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.location.GeoFenceModel
import app.location.GeoFenceOptions
import app.location.GeoFenceRegistrationResult
import za.co.brivevo.librarylocation.LibraryLocationConstants.EnumLibraryLocationGeoFenceInitialTriggerRegistration
import za.co.brivevo.librarylocation.LibraryLocationConstants.EnumLibraryLocationGeoFenceTriggerTransitionRegistration
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

/**
 * Holds no state of its own; all work is done through the companion functions, which are called as
 * GeofenceManager.registerGeofences and GeofenceManager.unregisterAllGeofences.
 */
abstract class GeofenceManager() {

    companion object {

        /**
         * Suspends until Play services reports the outcome of adding the fences. The result is
         * always a GeoFenceRegistrationResult: failures from Play services,
         * permissions or the task come back as success = false, not as exceptions.
         */
        suspend fun registerGeofences(
            context: Context,
            geofencingClient: GeofencingClient,
            broadcastReceiver: Class<*>,
            geofences: ArrayList<GeoFenceModel>,
            geoFenceOptions: GeoFenceOptions): GeoFenceRegistrationResult = suspendCancellableCoroutine { cont ->

            var message = "Register for Geofence Monitoring called to register fences: " + GeofenceManager.describeFences(geofences) + "."
            // Written from the completion listener, which runs after this block has returned, so
            // it must be a captured var rather than a value computed up front.
            var success = false

            // Play services is checked before permissions, so a device without it never reaches
            // the permission checks or the client.
            if (!GeofenceManager.isPlayServicesAvailable(context)) {

                message += " Cannot monitor for Geo Fences as Google Play Services is either not installed or needs to be updated."

                // Resuming is skipped once the continuation is no longer active, for example after
                // the caller's coroutine has been cancelled.
                if (cont.isActive)
                    cont.resume(
                        GeoFenceRegistrationResult(
                            false,
                            message,
                            "Cannot monitor for Geo Fences as Google Play Services is either not installed or needs to be updated."
                        )
                    )

            } else {

                // Uses the application context so the check does not depend on the lifetime of the
                // caller's context.
                val fineLocationPermissionGranted =
                    (ActivityCompat.checkSelfPermission(
                        context.applicationContext,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED)
                // ACCESS_BACKGROUND_LOCATION only exists from Android Q, so earlier versions count
                // it as granted and only fine location decides.
                val backgroundLocationPermissionGranted =
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ||
                            (ActivityCompat.checkSelfPermission(
                                context.applicationContext,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED)

                // Both permissions must be granted; missing either one gives the same failure
                // result without contacting Play services.
                if (!fineLocationPermissionGranted || !backgroundLocationPermissionGranted) {

                    message += " Cannot monitor for Geo Fences due to insufficient Location Permissions."

                    if (cont.isActive)
                        cont.resume(
                            GeoFenceRegistrationResult(
                                false,
                                message,
                                "Cannot monitor for Geo Fences due to insufficient Location Permissions."
                            )
                        )

                } else {

                    // This try covers building the request and issuing the add call; the listener
                    // body runs later, outside it, and handles its own failures through the task
                    // state.
                    try {

                        val geofencingRequest = GeofencingRequest.Builder()

                        // Maps the option to initial-trigger flags. The GEOFENCE_TRANSITION
                        // constants share values with the INITIAL_TRIGGER ones (enter 1, exit 2,
                        // dwell 4), so InsideAndOutSide gives 1 or 2 = 3. An unmatched option
                        // falls through to 0, meaning no transition fires for the device's
                        // position at registration time.
                        if (geoFenceOptions.initialTriggerRegistration ==
                            EnumLibraryLocationGeoFenceInitialTriggerRegistration.Inside
                        )
                            geofencingRequest.setInitialTrigger(Geofence.GEOFENCE_TRANSITION_ENTER)
                        else if (geoFenceOptions.initialTriggerRegistration ==
                            EnumLibraryLocationGeoFenceInitialTriggerRegistration.InsideAndOutSide
                        )
                            geofencingRequest.setInitialTrigger(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                        else if (geoFenceOptions.initialTriggerRegistration ==
                            EnumLibraryLocationGeoFenceInitialTriggerRegistration.InsideAndOutSideAndDwell
                        )
                            geofencingRequest.setInitialTrigger(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT or Geofence.GEOFENCE_TRANSITION_DWELL)
                        else if (geoFenceOptions.initialTriggerRegistration ==
                            EnumLibraryLocationGeoFenceInitialTriggerRegistration.InsideAndDwell
                        )
                            geofencingRequest.setInitialTrigger(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_DWELL)
                        else if (geoFenceOptions.initialTriggerRegistration ==
                            EnumLibraryLocationGeoFenceInitialTriggerRegistration.Outside
                        )
                            geofencingRequest.setInitialTrigger(Geofence.GEOFENCE_TRANSITION_EXIT)
                        else if (geoFenceOptions.initialTriggerRegistration ==
                            EnumLibraryLocationGeoFenceInitialTriggerRegistration.OutsideAndDwell
                        )
                            geofencingRequest.setInitialTrigger(Geofence.GEOFENCE_TRANSITION_EXIT or Geofence.GEOFENCE_TRANSITION_DWELL)
                        else if (geoFenceOptions.initialTriggerRegistration ==
                            EnumLibraryLocationGeoFenceInitialTriggerRegistration.Dwell
                        )
                            geofencingRequest.setInitialTrigger(Geofence.GEOFENCE_TRANSITION_DWELL)
                        else
                            geofencingRequest.setInitialTrigger(0)

                        // All fences share the same options, so they differ only by id, name,
                        // centre and radius; list order follows the input.
                        val geoFenceList = ArrayList<Geofence>()
                        geofences.forEach { geofenceModel ->
                            geoFenceList.add(buildGeofence(geofenceModel, geoFenceOptions))
                        }

                        // Two or more fences are added as a list, and a single fence is added on
                        // its own. An empty input reaches geoFenceList[0], which throws
                        // IndexOutOfBoundsException; the generic catch below turns that into a
                        // failed result.
                        if (geoFenceList.size > 1) {
                            geofencingRequest.addGeofences(geoFenceList)
                        } else {
                            geofencingRequest.addGeofence(geoFenceList[0])
                        }

                        // First build the geofencing request object
                        val request = geofencingRequest.build()

                        // Add the Geofences to the client and associate the pending intent
                        geofencingClient
                            .addGeofences(request, createPendingIntent(context, broadcastReceiver))
                            .addOnCompleteListener { addTask ->

                                var userMessage: String? = null

                                // Cancellation is tested first, because a cancelled task is also
                                // not successful and would otherwise be reported as a failure with
                                // an exception.
                                if (addTask.isCanceled) {

                                    message += "  Task Cancelled."
                                    userMessage = "Cannot monitor for Geo Fences as the task was cancelled."

                                } else if (addTask.isSuccessful) {

                                    message += "  Task Success."
                                    // This is the only place registration success becomes true;
                                    // every other path returns false with a user message.
                                    success = true

                                } else {

                                    // A failed task can carry no exception, so a placeholder is
                                    // passed on to keep describeError's input non-null.
                                    val taskException =
                                        addTask.exception ?: Exception("Exception has no information (is null)")

                                    val exception = describeError(taskException)
                                    message += "  Task Failed: $exception."
                                    userMessage = "Cannot monitor for Geo Fences as an error occurred:  $exception"
                                }

                                // The listener fires once per task, and this guard keeps it from
                                // resuming a continuation that was already cancelled.
                                if (cont.isActive)
                                    cont.resume(
                                        GeoFenceRegistrationResult(
                                            success,
                                            message,
                                            userMessage
                                        )
                                    )

                                // No need to await on this
                            }

                    } catch (ex: TimeoutCancellationException) {
                        // Must stay ahead of the CancellationException catch, because
                        // TimeoutCancellationException is a subclass of it and would otherwise
                        // never be reached.
                        message += "  Timeout Expired."

                        cont.resume(
                            GeoFenceRegistrationResult(
                                false,
                                message,
                                "Cannot monitor for Geo Fences because the request timed out."
                            )
                        )
                    } catch (ex: CancellationException) {
                        // Catches java.util.concurrent.CancellationException, which kotlinx
                        // coroutine cancellation also uses on the JVM.
                        message += "  Coroutine Cancelled."

                        cont.resume(
                            GeoFenceRegistrationResult(
                                false,
                                message,
                                "Cannot monitor for Geo Fences as the task was cancelled."
                            )
                        )
                    } catch (ex: Exception) {
                        // Catches anything thrown while building the fences or request, or while
                        // issuing the add call, and converts it into a message through
                        // describeError.
                        val exception = describeError(ex)
                        message += "  Exception occurred: $exception."

                        if (cont.isActive)
                            cont.resume(
                                GeoFenceRegistrationResult(
                                    false,
                                    message,
                                    "Cannot monitor for Geo Fences as an error occurred:  $exception"
                                )
                            )
                    }
                }
            }
        }

        /**
         * Removes every geofence registered with the PendingIntent for broadcastReceiver and
         * suspends until Play services reports the result. As in registration, failures come back
         * as success = false. Unlike registration, Play services availability is not checked
         * first.
         */
        suspend fun unregisterAllGeofences(
            context: Context,
            geofencingClient: GeofencingClient,
            broadcastReceiver: Class<*>
        ): GeoFenceRegistrationResult = suspendCancellableCoroutine { cont ->

            var message = "Unregister for Geofence Monitoring (all) called."
            // Set only by the remove listener on success, and read when it builds the result.
            var success = false

            // Unlike registration, the permission checks sit inside the try, so an exception
            // thrown while checking them is also turned into a failed result.
            try {

                val fineLocationPermissionGranted =
                    (ActivityCompat.checkSelfPermission(
                        context.applicationContext,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED)
                val backgroundLocationPermissionGranted =
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ||
                            (ActivityCompat.checkSelfPermission(
                                context.applicationContext,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED)

                // Removal is refused under the same permission rule as registration, so fences
                // cannot be cleared while either permission is missing.
                if (!fineLocationPermissionGranted || !backgroundLocationPermissionGranted) {

                    message += " Cannot monitor for Geo Fences due to insufficient Location Permissions."

                    if (cont.isActive)
                        cont.resume(
                            GeoFenceRegistrationResult(
                                false,
                                message,
                                "Cannot monitor for Geo Fences due to insufficient Location Permissions."
                            )
                        )

                } else {

                    // createPendingIntent rebuilds an equal PendingIntent (same receiver class,
                    // request code 0), which is how Play services identifies the fences to remove.
                    geofencingClient.removeGeofences(createPendingIntent(context, broadcastReceiver))
                        .addOnCompleteListener { removeTask ->

                            var userMessage: String? = null

                            // Cancellation is tested before success, for the same reason as in
                            // registration.
                            if (removeTask.isCanceled) {

                                message += "  Task Cancelled."
                                userMessage = "Cannot monitor for Geo Fences as the task was cancelled."

                            } else if (removeTask.isSuccessful) {

                                message += "  Task Success."
                                // Only a successful remove task sets success, so every other path
                                // returns false.
                                success = true

                            } else {

                                // Same null-exception placeholder as in registration, so the error
                                // text is never built from null.
                                val taskException =
                                    removeTask.exception ?: Exception("Exception has no information (is null)")
                                val exception = describeError(taskException)
                                message += "  Task Failed: $exception."
                                userMessage = "Cannot monitor for Geo Fences as an error occurred:  $exception"

                            }

                            // The guard prevents resuming after the caller has been cancelled
                            // while the remove task was pending.
                            if (cont.isActive)
                                cont.resume(
                                    GeoFenceRegistrationResult(
                                        success,
                                        message,
                                        userMessage
                                    )
                                )

                            // No need to await on this
                        }

                }
            } catch (ex: TimeoutCancellationException) {
                // Ordered before the CancellationException catch because
                // TimeoutCancellationException extends it.
                message += "  Timeout Expired."

                cont.resume(
                    GeoFenceRegistrationResult(
                        false,
                        message,
                        "Cannot monitor for Geo Fences because the request timed out."
                    )
                )
            } catch (ex: CancellationException) {
                // Reports coroutine cancellation as a cancelled task for the user message.
                message += "  Coroutine Cancelled."

                cont.resume(
                    GeoFenceRegistrationResult(
                        false,
                        message,
                        "Cannot monitor for Geo Fences as the task was cancelled."
                    )
                )
            } catch (ex: Exception) {
                // Any other exception becomes a failed result whose user message comes from
                // describeError.
                val exception = describeError(ex)
                message += "  Exception occurred: $exception."

                if (cont.isActive)
                    cont.resume(
                        GeoFenceRegistrationResult(
                            false,
                            message,
                            "Cannot monitor for Geo Fences as an error occurred:  $exception"
                        )
                    )
            }
        }

        //-------------------------------------------------------
        // Private Methods
        //-------------------------------------------------------

        private fun buildGeofence(fence: GeoFenceModel, geoFenceOptions: GeoFenceOptions): Geofence {

            // Builds one fence with no expiry (-1) from the model's id, centre and radius. The
            // loitering delay and notification responsiveness come from the shared options. Radius
            // is narrowed to Float because setCircularRegion takes a float.
            val builder = Geofence.Builder()
                .setRequestId(fence.geoFenceId)
                .setLoiteringDelay(geoFenceOptions.loiteringDelayInMilliseconds)
                .setCircularRegion(fence.geoFenceLatitude, fence.geoFenceLongitude, fence.geoFenceRadius.toFloat())
                .setExpirationDuration(-1) // Make fences indefinite
                .setNotificationResponsiveness(geoFenceOptions.notificationResponsivenessInMilliseconds)

            // Maps the option to transition-type flags, e.g. EnterAndDwell gives 1 or 4 = 5. For
            // any other value the types are left unset, and the exception this makes
            // builder.build() throw is caught by registerGeofences' generic catch.
            when (geoFenceOptions.triggerTransitionRegistration) {
                EnumLibraryLocationGeoFenceTriggerTransitionRegistration.Enter ->
                    builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                EnumLibraryLocationGeoFenceTriggerTransitionRegistration.EnterAndExit ->
                    builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                EnumLibraryLocationGeoFenceTriggerTransitionRegistration.EnterAndExitAndDwell ->
                    builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT or Geofence.GEOFENCE_TRANSITION_DWELL)
                EnumLibraryLocationGeoFenceTriggerTransitionRegistration.EnterAndDwell ->
                    builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_DWELL)
                EnumLibraryLocationGeoFenceTriggerTransitionRegistration.Exit ->
                    builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                EnumLibraryLocationGeoFenceTriggerTransitionRegistration.ExitAndDwell ->
                    builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT or Geofence.GEOFENCE_TRANSITION_DWELL)
                EnumLibraryLocationGeoFenceTriggerTransitionRegistration.Dwell ->
                    builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL)
                else -> {}
            }

            return builder.build()
        }

        /**
         * Produces the comma-separated list used in the diagnostic message. Fences named "Home"
         * with id 1 and unnamed with id 2 give "Home (1), Unknown Name (2)". An empty list gives
         * an empty string.
         */
        private fun describeFences(geofences: ArrayList<GeoFenceModel>): String {

            var description = ""

            geofences.forEach { geofenceModel ->

                if (description == "")
                    // Only the first fence is written without a leading separator. After it, the
                    // description always contains at least " (id)", so it is never empty again.
                    description = (geofenceModel.geoFenceName ?: "Unknown Name") + " (${geofenceModel.geoFenceId})"
                else
                    description += ", " + (geofenceModel.geoFenceName ?: "Unknown Name") + " (${geofenceModel.geoFenceId})"
            }

            return description
        }

        /**
         * Converts an exception to user text. Any exception gets a generic prefix plus its
         * localized message, or toString when that is null. An ApiException is instead matched on
         * its status code to a specific message.
         */
        private fun describeError(ex: Exception): String {

            var exception = "Cannot monitor for Geo Fences: " +
                    "${ex.localizedMessage ?: ex.toString()}"

            // Get the status code for the error
            if (ex is ApiException) {
                // Known geofence status codes get specific messages. Any other code keeps the same
                // generic form as the default above.
                exception = when (ex.statusCode) {
                    GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> "Cannot monitor for Geo Fences as the Geo Fence service is not available right now. Turn on location in settings."
                    GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> "Cannot monitor for Geo Fences as the limit for the number of Geo Fences have been reached."
                    GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> "Cannot monitor for Geo Fences as the limit for the number of Pending Intents have been reached."
                    GeofenceStatusCodes.GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION -> "Cannot monitor for Geo Fences due to insufficient Location Permissions."
                    // This numeric status code is matched directly rather than through a
                    // GeofenceStatusCodes constant.
                    1005 -> "Cannot monitor for Geo Fences when Geo Fences are being added too frequently."
                    else -> "Cannot monitor for Geo Fences: ${ex.localizedMessage ?: ex.toString()}"
                }
            }

            return exception
        }

        /**
         * Request code 0 and the explicit receiver intent make every call return an equal
         * PendingIntent, which lets unregisterAllGeofences remove what registerGeofences added.
         * FLAG_UPDATE_CURRENT reuses an existing one.
         */
        private fun createPendingIntent(context: Context, broadcastReceiver: Class<*>): PendingIntent {

            val intent = Intent(context.applicationContext, broadcastReceiver)

            // From Android S a PendingIntent must declare its mutability. It is made mutable here
            // so Play services can add the geofence event data to the broadcast intent.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                PendingIntent.getBroadcast(
                    context.applicationContext,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            else
                PendingIntent.getBroadcast(
                    context.applicationContext,
                    0,
                    intent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
        }

        /**
         * Only ConnectionResult.SUCCESS counts as available; missing, disabled or outdated Play
         * services all return false.
         */
        private fun isPlayServicesAvailable(context: Context): Boolean {
            return (GoogleApiAvailabilityLight.getInstance()
                .isGooglePlayServicesAvailable(context.applicationContext) == ConnectionResult.SUCCESS)
        }
    }
}
