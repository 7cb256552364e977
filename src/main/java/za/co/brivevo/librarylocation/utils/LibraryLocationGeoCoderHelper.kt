/*
 * Reverse-geocodes a latitude and longitude into GeoCodedAddress values and hands them to a
 * DataCallback on the main thread. searchAddressWithLocation passes geocodeLocation as the async
 * operation to searchAddress. searchAddress runs that operation on the IO dispatcher and waits on
 * a CompletableDeferred with a timeout. On SDK 33 and above, GeocodeCallback completes the
 * deferred; below that, the blocking geocoder call does. A volatile flag, set under synchronized,
 * drops calls made while a search is pending.
 */
package za.co.brivevo.librarylocation.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import app.location.GeoCodedAddress
import callbacks3.DataCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Locale

class LibraryLocationGeoCoderHelper {
  private val geocoder: Geocoder
  private var scope: CoroutineScope
  private var job: Job
  @Volatile
  private var searching = false

  constructor(context: Context) {
    val application = context.applicationContext
    // Instantiate the Geocoder
    geocoder = Geocoder(application, Locale.getDefault())
    job = Job()

    // Every coroutine launched here is a child of this job and runs on Dispatchers.Default unless
    // a dispatcher is given.
    scope = CoroutineScope(Dispatchers.Default + job)
  }

  private fun geocodeLocation(
    latitude: Double,
    longitude: Double,
    maxResults: Int,
    deferred: CompletableDeferred<MutableList<Address>?>
  ) {
    if (Build.VERSION.SDK_INT >= 33) {
      geocoder.getFromLocation(
        latitude, longitude,
        maxResults,
        GeocodeCallback(deferred)
      )
    } else {
      // For SDKs below 33, use the synchronous call
      @Suppress("DEPRECATION")
      deferred.complete(geocoder.getFromLocation(latitude, longitude, maxResults) ?: mutableListOf())
    }
  }

  class GeocodeCallback(val deferred: CompletableDeferred<MutableList<Address>?>) :
    Geocoder.GeocodeListener {

    override fun onGeocode(addresses: MutableList<Address>) {
      deferred.complete(addresses)
    }

    override fun onError(errorMessage: String?) {
      // Completing exceptionally makes await rethrow in searchAddress, whose catch reports the
      // message and then a null list.
      deferred.completeExceptionally(Exception(errorMessage))
    }
  }

  fun searchAddress(
    asyncOperation: suspend (deferred: CompletableDeferred<MutableList<Address>?>) -> Unit,
    handler: DataCallback,
    timeout: Long,
  ) {
    // Only one search runs at a time
    synchronized(this) {
      // A call made while a search is pending returns at once and never invokes the handler.
      if (searching) {
        return
      }

      searching = true
    }
    handler.onPairReceived("searchAddress", "Called")

    scope.launch {
      try {
        val deferred = CompletableDeferred<MutableList<Address>?>()

        // This child is launched in the outer scope, so expiry of the timeout below does not
        // cancel it.
        scope.launch(Dispatchers.IO) {
          try {
            asyncOperation(deferred)
          } catch (e: Exception) {
            deferred.completeExceptionally(e)
          }
        }
        val addresses = withTimeoutOrNull(timeout) {
          deferred.await()
        }
        // With the operations shown, null means the timeout elapsed before the deferred completed.
        if (addresses == null) {
          withContext(Dispatchers.Main) {
            handler.onPairReceived("searchAddress", "Timeout after ${timeout}ms")
            handler.onListReceived(null)
          }
        } else {
          val geoCodedAddresses: ArrayList<GeoCodedAddress> = ArrayList()
          for (address in addresses) {
            geoCodedAddresses.add(GeoCodedAddress.EMPTY.fromAddress(address))
          }
          withContext(Dispatchers.Main) { handler.onListReceived(geoCodedAddresses) }
        }
      } catch (e: Exception) {
        val errorMessage = e.localizedMessage ?: e.toString()
        withContext(Dispatchers.Main) {
          handler.onPairReceived("searchAddress", "Failed with Exception: $errorMessage")
          handler.onListReceived(null)
        }
      } finally {
        // Cleared in finally, so a later search can start after success, timeout or failure.
        searching = false
      }
    }
  }

  fun searchAddressWithLocation(
    latitude: Double,
    longitude: Double,
    maxResults: Int = 5,
    handler: DataCallback,
    timeout: Long = 5_000L,
  ) {
    searchAddress(
      asyncOperation = { deferred ->
        geocodeLocation(
          latitude,
          longitude,
          maxResults,
          deferred
        )
      },
      handler,
      timeout
    )
  }
}
