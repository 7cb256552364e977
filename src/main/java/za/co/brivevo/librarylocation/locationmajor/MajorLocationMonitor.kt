/*
 * Starts and stops batched location updates from the fused location provider, delivered as
 * broadcasts to a caller-supplied receiver class, and reports each attempt as a
 * GeoFenceRegistrationResult. Both public suspend functions build their PendingIntent through the
 * same private helper, so unregistering matches the intent that registering handed to the
 * provider. Registration first checks location permissions against the requested accuracy and
 * stops early if they fall short; otherwise it builds a LocationRequest from the options. Each
 * call suspends until the provider's Task finishes, and the Task callback resumes the coroutine
 * with a flag, a running log string and an optional caution message.
 */
package za.co.brivevo.librarylocation.locationmajor

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.location.GeoFenceRegistrationResult
import app.location.MajorLocationOptions
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import za.co.brivevo.librarylocation.LibraryLocationConstants
import java.util.concurrent.CancellationException

/**
 * Stores the ability to register (and unregister) the device for Major Location Monitoring (using the Fused Location API)
 * Uses FusedLocationProviderClient.requestLocationUpdates with Fused API.
 */
abstract class MajorLocationMonitor {

    /** Companion Class Object */
    companion object Companion {
        /**
         * Pending Intent used in registering and un-registering monitoring
         */
        private fun getBroadcastPendingIntent(
            context : Context? ,
            receiverClass: Class<*>?
        ): PendingIntent
        {
            // A null context throws NullPointerException here; the application context is used so
            // the PendingIntent is not tied to a short-lived Activity.
            val applicationContext = context!!.applicationContext
            val pendingIntent : PendingIntent
            val intent = Intent(applicationContext, receiverClass)

            // From Android 12 (API 31) every PendingIntent must declare its mutability, so
            // FLAG_MUTABLE is added there, which lets the fused provider attach location results
            // to the delivered intent. Request code 0 plus an identical Intent yields the same
            // PendingIntent identity on every call, and FLAG_UPDATE_CURRENT reuses an existing one
            // rather than creating a second.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    intent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                pendingIntent = PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            return pendingIntent
        }

        /**
         * Register (starts) Major Location Monitoring (from the fusedLocationProviderClient).
         *
         * @param context Context from which this function is called
         * @param fusedLocationProviderClient FusedLocationProviderClient from which Location Updates will be requested
         * @param receiverClass [BroadcastReceiver] Class, cast as [Class] object.
         * @param majorLocationOptions Options to use for requesting Location Updates
         * @return Result of the registration attempt, with its messages
         */
        suspend fun registerMonitoring(
            context: Context?,
            fusedLocationProviderClient: FusedLocationProviderClient?,
            receiverClass: Class<*>?,
            majorLocationOptions : MajorLocationOptions ?
        ) : GeoFenceRegistrationResult = suspendCancellableCoroutine { cont ->
            var errMsg = String()
            // errMsg collects a readable trace of every step; later steps append to it with a
            // leading space, e.g. "Register for Major Location Monitoring called. Insufficient
            // Permission for Major Location Updates."
            errMsg = errMsg.plus("Register for Major Location Monitoring called.")
            var hasSucceeded = false

            val permissionCheckFineLocation = ContextCompat.checkSelfPermission(context!!.applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)
            val permissionCheckCoarseLocation = ContextCompat.checkSelfPermission(context!!.applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION)
            // All three checks run up front; a null context throws here before anything is
            // registered.
            val permissionCheckBackgroundLocation = ContextCompat.checkSelfPermission(context!!.applicationContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

            // true when none of the location permissions is granted
            var hasMinimumPermission : Boolean = (permissionCheckFineLocation != PackageManager.PERMISSION_GRANTED)
                    && (permissionCheckCoarseLocation != PackageManager.PERMISSION_GRANTED)
                    && (permissionCheckBackgroundLocation != PackageManager.PERMISSION_GRANTED)

            // The coroutine is resumed once with a failed result and the block returns, so no
            // request reaches the provider when no location permission at all is granted.
            if (hasMinimumPermission) {
                errMsg = errMsg.plus(" Insufficient Permission for Major Location Updates.")

                if (cont.isActive) {
                    // when the coroutine has not been canceled yet
                    cont.resume(
                        GeoFenceRegistrationResult (
                            hasSucceeded,
                            errMsg,
                            "Cannot monitor for Major Locations due to insufficient Location Permissions."
                        )
                    )
                }
                return@suspendCancellableCoroutine
            }

            // && binds tighter than ||, so this reads as two cases: GPS-level accuracy requested
            // without fine location, or any other accuracy requested without coarse location. For
            // example, a balanced-accuracy request with only fine location granted fails this
            // check, because the coarse permission is tested on its own. majorLocationOptions must
            // not be null, or this line throws.
            if (
                (majorLocationOptions!!.preferredAccuracy == LibraryLocationConstants.EnumLibraryLocationFusedLocationAccuracy.PrecisionMostAccurateUseGPS)
                &&
                (permissionCheckFineLocation != PackageManager.PERMISSION_GRANTED)
                ||
                (majorLocationOptions!!.preferredAccuracy != LibraryLocationConstants.EnumLibraryLocationFusedLocationAccuracy.PrecisionMostAccurateUseGPS)
                &&
                (permissionCheckCoarseLocation != PackageManager.PERMISSION_GRANTED)
            ) {
                errMsg = errMsg.plus(
                    " Insufficient Permission for Major Location Accuracy requirement."
                )

                if (cont.isActive) {
                    // when the coroutine has not been canceled yet
                    cont.resume(
                        GeoFenceRegistrationResult (
                            hasSucceeded,
                            errMsg,
                            "Cannot monitor for Major Locations due to insufficient Location Permissions."
                        )
                    )
                }
                return@suspendCancellableCoroutine
            }

            try {
                // The builder takes the update interval in its constructor and it is set again
                // below; both use the same value. For example, updateIntervalMillis 10000 and
                // fastestIntervalMillis 5000 ask for a location about every 10 s, never delivered
                // faster than every 5 s.
                val locRequestBuilder = LocationRequest.Builder(majorLocationOptions!!.updateIntervalMillis)


                locRequestBuilder
                    .setIntervalMillis( majorLocationOptions!!.updateIntervalMillis)
                    .setMinUpdateIntervalMillis(majorLocationOptions!!.fastestIntervalMillis)
                    .setPriority(majorLocationOptions!!.preferredAccuracy.getPriorityValue())

                // Logs which provider and accuracy description are in use, after the request
                // parameters are set and before the request is sent.
                errMsg = errMsg.plus(" ${LibraryLocationConstants.EnumLibraryLocationAPIForLocation.FusedLocationProvider} set to use ${LibraryLocationConstants.getAccuracyDescription(majorLocationOptions!!.preferredAccuracy)}")

                // With batching, maxWaitTimeMillis 60000 and an interval of 10000 let the provider
                // hold back up to six locations and deliver them together. Updates closer together
                // than smallestDisplacementMeters are not delivered.
                locRequestBuilder
                    .setMaxUpdateDelayMillis(majorLocationOptions!!.maxWaitTimeMillis)
                    .setMinUpdateDistanceMeters(majorLocationOptions!!.smallestDisplacementMeters.toFloat())

                // The lambda of suspendCancellableCoroutine returns right after this call; the
                // coroutine stays suspended until continueWith runs and resumes it. errMsg and
                // hasSucceeded are captured and mutated inside that callback, so their final
                // values are only read there.
                fusedLocationProviderClient!!.requestLocationUpdates( locRequestBuilder.build(), getBroadcastPendingIntent(context, receiverClass))
                    .continueWith { registerTask ->
                        var cautionMsg : String? = null

                        // Cancellation is tested before success, so a cancelled Task is reported
                        // as cancelled and never counted as a success; cautionMsg stays null only
                        // on success.
                        if (registerTask.isCanceled()) {
                            errMsg = errMsg.plus("  Task Cancelled.")
                            cautionMsg = "Cannot monitor for Major Locations as the task was cancelled."
                        }
                        else if  (registerTask.isSuccessful()) {
                            errMsg = errMsg.plus("  Task Success.")
                            hasSucceeded = true
                        }
                        else {
                            // A failed Task may carry no exception, so a placeholder supplies
                            // text; the localized message falls back to toString when it is null.
                            val exception = registerTask.exception ?: Exception("Exception has no information (is null)")
                            val errorMessage = exception.localizedMessage ?: exception.toString()
                            errMsg = errMsg.plus("  Task Failed: ${errorMessage}.")
                            cautionMsg = "Cannot monitor for Major Locations as an error occurred:  ${errorMessage}"
                        }


                        // A cancelled caller has already left the suspension, and resuming it
                        // again would throw, so the result is dropped in that case.
                        if (cont.isActive) {
                            // when the coroutine has not been canceled yet
                            cont.resume(
                                GeoFenceRegistrationResult(
                                    hasSucceeded,
                                    errMsg,
                                    cautionMsg
                                )
                            )
                        }
                    }
            } catch (e: TimeoutCancellationException) {
                // This clause must come before the CancellationException one, because
                // TimeoutCancellationException is a subclass and would otherwise be caught there.
                errMsg = errMsg.plus("  Timeout Expired.")

                cont.resume(
                    GeoFenceRegistrationResult(
                        hasSucceeded,
                        errMsg,
                        "Cannot monitor for Major Locations because the request timed out."
                    )
                )
                return@suspendCancellableCoroutine
            } catch (e: CancellationException) {
                // Kotlin's coroutine CancellationException is this java.util.concurrent type on
                // the JVM, so a cancellation thrown while the request is being built or sent lands
                // here.
                errMsg = errMsg.plus("  Coroutine Cancelled.")

                cont.resume(
                    GeoFenceRegistrationResult(
                        hasSucceeded,
                        errMsg,
                        "Cannot monitor for Major Locations as the task was cancelled."
                    )
                )
            } catch (e: Exception) {
                // Any other throwable from building or sending the request, including a
                // NullPointerException from a null client or options, is turned into a failed
                // result instead of propagating.
                val errorMessage = e.localizedMessage ?: e.toString()
                errMsg = errMsg.plus("  Exception occurred: ${errorMessage}.")
                if (cont.isActive) {
                    // when the coroutine has not been canceled yet
                    cont.resume(
                        GeoFenceRegistrationResult(
                            hasSucceeded,
                            errMsg,
                            "Cannot monitor for Major Locations as an error occurred:  ${errorMessage}"
                        )
                    )
                }
            }
            // Ending the block does not resume the coroutine; it stays suspended until the Task
            // callback or one of the catch clauses above calls resume.
            return@suspendCancellableCoroutine
        } // registerMonitoring



        /**
         * Unregister (stops) Major Location Monitoring (from the context calling this function).
         * This is to remove the Fused Location API Updates (removeLocationUpdates).
         *
         * @param context Context from which this function is called
         * @param fusedLocationProviderClient FusedLocationProviderClient from which Location Updates will be removed
         * @param receiverClass [BroadcastReceiver] Class, cast as [Class] object.
         * @return Result of the unregistration attempt, with its messages
         */
        suspend fun unregisterMonitoring(
            context: Context?,
            fusedLocationProviderClient: FusedLocationProviderClient?,
            receiverClass: Class<*>?
        ): GeoFenceRegistrationResult = suspendCancellableCoroutine { cont ->

            var errMsg = String()
            // Unregistering performs no permission or options checks; it only needs the same
            // receiver class that was passed at registration, so that the helper rebuilds a
            // matching PendingIntent.
            errMsg = errMsg.plus("Unregister for Major Location Monitoring called.")
            var hasSucceeded = false

            try {
                // The suppression applies to the removeLocationUpdates call, which is handed the
                // rebuilt PendingIntent.
                @Suppress("DEPRECATION")
                fusedLocationProviderClient!!.removeLocationUpdates(getBroadcastPendingIntent(context, receiverClass))
                    .continueWith { unRegisterTask ->
                        var cautionMsg : String? = null

                        // Same outcome mapping as in registration: cancelled, then successful,
                        // then failed with a message taken from the exception or a placeholder.
                        if (unRegisterTask.isCanceled()) {
                            errMsg = errMsg.plus("  Task Cancelled.")
                            cautionMsg = "Cannot monitor for Major Locations as the task was cancelled."
                        }
                        else if  (unRegisterTask.isSuccessful()) {
                            errMsg = errMsg.plus("  Task Success.")
                            hasSucceeded = true
                        }
                        else {
                            val exception = unRegisterTask.exception ?: Exception("Exception has no information (is null)")
                            val errorMessage = exception.localizedMessage ?: exception.toString()
                            errMsg = errMsg.plus("  Task Failed: ${errorMessage}.")
                            cautionMsg = "Cannot monitor for Major Locations as an error occurred:  ${errorMessage}"
                        }


                        // Resumes only a still-active coroutine, so a caller cancelled while
                        // waiting on the Task gets no result.
                        if (cont.isActive) {
                            // when the coroutine has not been canceled yet
                            cont.resume(
                                GeoFenceRegistrationResult(
                                    hasSucceeded,
                                    errMsg,
                                    cautionMsg
                                )
                            )
                        }
                    }
            } catch (e: TimeoutCancellationException) {
                // As in registration, the timeout clause precedes the broader cancellation clause
                // so it can be matched at all.
                errMsg = errMsg.plus("  Timeout Expired.")

                cont.resume(
                    GeoFenceRegistrationResult(
                        hasSucceeded,
                        errMsg,
                        "Cannot monitor for Major Locations because the request timed out."
                    )
                )
                return@suspendCancellableCoroutine
            } catch (e: CancellationException) {
                errMsg = errMsg.plus("  Coroutine Cancelled.")

                cont.resume(
                    GeoFenceRegistrationResult(
                        hasSucceeded,
                        errMsg,
                        "Cannot monitor for Major Locations as the task was cancelled."
                    )
                )
            } catch (e: Exception) {
                val errorMessage = e.localizedMessage ?: e.toString()
                errMsg = errMsg.plus("  Exception occurred: ${errorMessage}.")
                if (cont.isActive) {
                    // when the coroutine has not been canceled yet
                    cont.resume(
                        GeoFenceRegistrationResult(
                            hasSucceeded,
                            errMsg,
                            "Cannot monitor for Major Locations as an error occurred:  ${errorMessage}"
                        )
                    )
                }
            }

            // The coroutine remains suspended here until the removal Task completes or a catch
            // clause above resumes it.
            return@suspendCancellableCoroutine
        } // unregisterMonitoring
    }

} // class
