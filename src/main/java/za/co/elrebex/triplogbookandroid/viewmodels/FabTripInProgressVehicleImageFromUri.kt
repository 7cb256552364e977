/*
 * Turns an optional vehicle image URI into a round map-marker drawable for the trip in progress.
 * The image is decoded at the marker dimension and wrapped in RoundedDrawable with a radius of
 * half that size. The result then goes to setVehicleMarker on the view model's coroutine scope. A
 * null URI or a null decode result posts null instead.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.graphics.Bitmap
import android.net.Uri
import drawable.RoundedDrawable
import kotlinx.coroutines.launch
import za.co.brivevo.libraryimagedownloader.util.LibraryImageDownloaderUtilsExternal
import za.co.elrebex.triplogbookandroid.R

suspend fun fabTripInProgressVehicleImageFromUri(vehicleImage: Uri?, model: FragmentTripLogsViewModel) {

    if (vehicleImage == null){
       // Set marker to null
        model.coroutineScope.launch {
            model.vehicleMarkerIconLiveData.postValue(null)
        }
        return
    }

    val markerSize = model.getContext().applicationContext.resources.getDimension(R.dimen.map_marker_size)
    // Truncates the float dimension to whole pixels, so 40.8 becomes 40, giving a radius of 20.
    val markerDimension = markerSize.toInt()

    val imageMapMarker: Bitmap? = LibraryImageDownloaderUtilsExternal.decodeSampledBitmapFromUri(model.getContext().applicationContext, vehicleImage,
            markerDimension, markerDimension, "MarkerRenderer - loadMapMarkerVehicleImage")

    if (imageMapMarker == null){
        // Set marker to null
        model.coroutineScope.launch {
            model.vehicleMarkerIconLiveData.postValue(null)
        }
        return
    }

    val roundedVehicleImage = RoundedDrawable(model.getContext().applicationContext.resources,
            imageMapMarker, (markerDimension / 2).toFloat(), 0, false)

    model.coroutineScope.launch {
        setVehicleMarker(model, roundedVehicleImage)
    }
}
