package za.co.brivevo.librarylocation.locationmajor

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout
import app.location.GeoFenceRegistrationResult
import app.location.MajorLocationOptions

/**
 * Helper class to monitor major location changes, using the [MajorLocationMonitor]
 *
 */
class LibraryLocationMajorHelper(val context: Context) {

    /* Properties  ---------------------------------------------------------------------------- */

    /** Fused Location Client. */
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        // Only the application context is kept, so the client never holds an Activity. Being lazy,
        // it is created on the first register or unregister call.
        LocationServices.getFusedLocationProviderClient(context.applicationContext)
    }

    /* Methods  ------------------------------------------------------------------------------- */

    /**
     *  Asynchronously register the caller to receive major location changes.
     *
     * @param clazz The class asking to be registered.
     * @param majorLocationOptions The options specific for major location monitoring.
     * @param timeoutMills The time in milliseconds to wait for the registration requests to complete.
     * @param coroutineContext The coroutine scope which the helper will use.
     */
    suspend fun registerForMajorLocationUpdatesAsync(
            clazz: Class<*>,
            majorLocationOptions: MajorLocationOptions,
            timeoutMills: Long,
            coroutineContext: CoroutineScope
    ): Deferred<GeoFenceRegistrationResult> {

        // The result comes back through the Deferred, and each failure below becomes a
        // GeoFenceRegistrationResult whose first value is false. Awaiting callers therefore check
        // that flag rather than catching these exceptions.
        return coroutineContext.async {
            try {
                // With timeoutMills = 5000 the Registrar gets up to 5 seconds. A value of zero or
                // less times out at once and gives the "Timeout Expired." result.
                withTimeout(timeoutMills) {
                    // Delegate the registration to the registrar
                    MajorLocationMonitor.registerMonitoring(
                            context.applicationContext,
                            fusedLocationClient,
                            clazz,
                            majorLocationOptions
                    )
                }
            } // Timeout
            catch (te: TimeoutCancellationException) {
                // This catch must stay before the CancellationException one.
                // TimeoutCancellationException is a subclass of it, so swapping them would report
                // timeouts as cancellations.
                GeoFenceRegistrationResult(
                        false,
                        "Timeout Expired.",
                        "Cannot monitor for Major Locations because the request timed out."
                )
            } // Coroutine Cancelled.
            catch (ce: CancellationException) {
                GeoFenceRegistrationResult(
                        false,
                        "Coroutine Cancelled.",
                        "Cannot monitor for Major Locations as the task was cancelled."
                )
            } // All other exceptions.
            catch (e: Exception) {
                // localizedMessage may be null. toString() then still gives the exception class
                // name for the message.
                val errMessage = e.localizedMessage ?: e.toString()
                GeoFenceRegistrationResult(
                        false,
                        "Exception: $errMessage",
                        "Cannot monitor for Major Locations as an error occurred:  $errMessage"
                )
            }
        }
    }

    /**
     *  Asynchronously unregister the caller to receive major location changes.
     *
     * @param clazz The class asking to be Unregistered.
     * @param timeoutMills The time in milliseconds to wait for the unregistration requests to complete.
     * @param coroutineContext The coroutine scope which the helper will use.
     */
    suspend fun unregisterForMajorLocationUpdatesAsync(
            clazz: Class<*>,
            timeoutMills: Long,
            coroutineContext: CoroutineScope
    ): Deferred<GeoFenceRegistrationResult> {
        return coroutineContext.async {
            try {
                // Same timeout rule as registration: zero or less fails at once.
                withTimeout(timeoutMills) {
                    // Delegate the unregistration to the registrar
                    MajorLocationMonitor.unregisterMonitoring(
                            context.applicationContext,
                            fusedLocationClient,
                            clazz
                    )
                }
            } // Timeout
            catch (te: TimeoutCancellationException) {
                // This catch must also stay ahead of the CancellationException catch for the same
                // subclass reason.
                GeoFenceRegistrationResult(
                        false,
                        "Timeout Expired.",
                        "Cannot monitor for Major Locations because the request timed out."
                )
            } // Coroutine Cancelled.
            catch (ce: CancellationException) {
                GeoFenceRegistrationResult(
                        false,
                        "Coroutine Cancelled.",
                        "Cannot monitor for Major Locations as the task was cancelled."
                )
            } // All other exceptions.
            catch (e: Exception) {
                val errMessage = e.localizedMessage ?: e.toString()
                GeoFenceRegistrationResult(
                        false,
                        "Exception: $errMessage",
                        "Cannot monitor for Major Locations as an error occurred:  $errMessage"
                )
            }
        }
    }
}
