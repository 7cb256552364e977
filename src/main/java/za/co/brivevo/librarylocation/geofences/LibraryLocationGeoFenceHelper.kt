/*
 * Registers and removes geofences inside coroutines, returning a Deferred that always completes
 * with a GeoFenceRegistrationResult instead of throwing. Each call first checks the Play Services
 * status. When that passes, it runs the GeofenceManager call under withTimeout using one shared
 * GeofencingClient. Timeouts, cancellation and other exceptions become failed results with a short
 * title and a longer message.
 */
package za.co.brivevo.librarylocation.geofences

import android.app.Activity
import android.content.Context
import app.device.DeviceHelper
import app.location.GeoFenceModel
import app.location.GeoFenceOptions
import app.location.GeoFenceRegistrationResult
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import za.co.brivevo.librarygeneralhelperforlibraries.LibraryGeneralHelperLibsHelperConstants.EnumLibraryGeneralHelperLibsPlayServicesStatus

internal class LibraryLocationGeoFenceHelper(val context: Context) {

	/**
	 * Created from the application context on first use. Only the Play Services "true" branches
	 * read it, so a device that fails the check never builds a client.
	 */
	private val geoFenceClientLazy: Lazy<GeofencingClient> = lazy {
		LocationServices.getGeofencingClient(context.applicationContext)
	}

	private val geoFenceClient: GeofencingClient
		get() {
			return geoFenceClientLazy.value
		}

	/**
	 * Only Invalid and NotSupported count as unavailable; any other status value lets the call go
	 * ahead.
	 */
	private fun isPlayServicesAvailable(): Boolean {
		val status = DeviceHelper.instance.playServicesStatus(context)
		return when (status) {
			EnumLibraryGeneralHelperLibsPlayServicesStatus.Invalid,
			EnumLibraryGeneralHelperLibsPlayServicesStatus.NotSupported -> false
			else -> true
		}
	}

	/**
	 * Returns the Deferred at once without suspending; the caller awaits it for the result. The
	 * work runs in the given scope, so cancelling that scope cancels the request.
	 */
	suspend fun registerForGeoFenceMonitoringAsync(
		geoFences: ArrayList<GeoFenceModel>,
		receiverActivity: Class<*>,
		geoFenceOptions: GeoFenceOptions,
		timeoutResult: Long, coroutineScope: CoroutineScope,
		simulateTimeout: Boolean = false,
		simulateException: Boolean = false
	): Deferred<GeoFenceRegistrationResult> {


		return coroutineScope.async {

			try {

				// Thrown inside the try, so it reaches the generic catch and yields "Exception:
				// Simulated Exception".
				if (simulateException) {
					throw Exception("Simulated Exception")
				}

				when(isPlayServicesAvailable()){
					true -> {
						return@async withTimeout(timeoutResult) {
							// Waits past the timeout so that the timeout path is exercised
							if (simulateTimeout) {
								// delay can be cancelled, so withTimeout stops it at
								// timeoutResult. For example, with a 3000 ms timeout the 8000 ms
								// delay is cut off at 3000 ms.
								delay(timeoutResult + 5000)
							}
						GeofenceManager.registerGeofences(context.applicationContext,
							geoFenceClient,
							receiverActivity,
							geoFences,
							geoFenceOptions)
					    }
					}
					false -> {
						return@async GeoFenceRegistrationResult(false, "Play Services Not Good",
							"Google Play Services is either missing, disabled, invalid or not supported on your device. Google Play Services is required for Location operations.")
					}
				}
			}
			catch (timeOut: TimeoutCancellationException){
				// Must stay ahead of the CancellationException catch. TimeoutCancellationException
				// is a subclass of it, so otherwise a timeout would be reported as "Coroutine
				// Cancelled."
				return@async GeoFenceRegistrationResult(false,
					"Timeout Expired.","Cannot monitor for Geo Fences because the request timed out.")
			}
			catch (taskCane: CancellationException) {
				// Cancellation of the async job is turned into a failed result rather than being
				// rethrown.
				return@async GeoFenceRegistrationResult(false,
					"Coroutine Cancelled."
					, "Cannot monitor for Geo Fences as the task was cancelled.")
			}
			catch (ex: Exception){
				// localizedMessage can be null; toString still gives the exception class name.
				val localizedMessage = ex.localizedMessage ?: ex.toString()
				return@async GeoFenceRegistrationResult(false,
					"Exception: $localizedMessage"
					, "Cannot monitor for Geo Fences as an error occurred:  $localizedMessage")
			}
		}

	}


	/**
	 * Removes every geofence that GeofenceManager ties to receiverActivity. It uses the same Play
	 * Services check, timeout and error mapping as registration, but has no simulation flags.
	 */
	suspend fun unregisterForGeoFenceMonitoringAsync(receiverActivity: Class<*>,
	    					timeoutResult: Long, coroutineScope: CoroutineScope):
													Deferred<GeoFenceRegistrationResult> {

		return coroutineScope.async {
			try {

				when(isPlayServicesAvailable()){
					true -> {
						return@async withTimeout(timeoutResult) {
							GeofenceManager.unregisterAllGeofences(context.applicationContext,
								geoFenceClient,
								receiverActivity)
					    }

					}
					false -> {
						return@async GeoFenceRegistrationResult(false, "Play Services Not Good",
							"Google Play Services is either missing, disabled, invalid or not supported on your device. Google Play Services is required for Location operations.")
					}
				}
				}
				catch (timeOut: TimeoutCancellationException){
				val errorMessage = "Cannot monitor for Geo Fences because the request timed out."
				return@async GeoFenceRegistrationResult(false, "Timeout Expired.",
					errorMessage)
			}
				catch (taskCane: CancellationException) {
					val errorMessage = "Cannot monitor for Geo Fences as the task was cancelled."
					return@async GeoFenceRegistrationResult(false, "Coroutine Cancelled.",
						errorMessage)
			}
				catch (ex: Exception){
					val localizedMessage = ex.localizedMessage ?: ex.toString()
					val errorMessage = "Cannot monitor for Geo Fences as an error occurred:  $localizedMessage"
					return@async GeoFenceRegistrationResult(false, "Exception: $localizedMessage",
						errorMessage)
			}
		}

	}
}
