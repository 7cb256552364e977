/*
 * Manages image files the app owns. It saves drawables into the placeImages or vehicleImages
 * folders under the app's files directory, and removes files from those folders, the crop cache,
 * the external pictures folder and the cache directory. All cleanup runs on Dispatchers.IO. The
 * two per-folder cleanups launch in the caller's scope and return its Job. The internal-storage
 * cleanups start their own scope, so they return before the work finishes and are not tied to the
 * caller's lifecycle.
 */
package za.co.elrebex.triplogbookandroid.localstorage

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Environment
import app.device.DeviceHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import za.co.brivevo.libraryfilehelper.LibraryFileHelper

object ProjectFileHelper {
    /**
     * The cut-off is the current time, so any file in placeImages older than the moment of the
     * call qualifies for deletion. The returned Job lets the caller wait for or cancel the work.
     */
    fun cleanUpAllFilesInPlacesDirectory(scope: CoroutineScope, context: Context) = scope.launch(Dispatchers.IO){
        context.applicationContext.filesDir.let {
            directory ->
            LibraryFileHelper.deleteFilesOlderThan(File(directory, "placeImages"), DeviceHelper.utcNowMillis())
        }

    }

    /**
     * Saves a vehicle image under the file name in the vehicleImages directory, which the
     * vehicles cleanup clears, and gives its absolute path.
     */
    fun saveDrawable(context: Context, drawable: Drawable, fileName: String): String =
        LibraryFileHelper.saveDrawableToFile(File(context.applicationContext.filesDir, "vehicleImages"), drawable, fileName)

    /**
     * Same as the places cleanup but for vehicleImages, the folder that saveDrawable and
     * saveVehicleImage write to.
     */
    fun cleanUpAllFilesInVehiclesDirectory(scope: CoroutineScope, context: Context) = scope.launch(Dispatchers.IO){
        context.applicationContext.filesDir.let {
            directory ->
            LibraryFileHelper.deleteFilesOlderThan(File(directory, "vehicleImages"), DeviceHelper.utcNowMillis())
        }
    }

    fun cleanUpInternalStorage(context: Context){
        // The cut-off is computed once before launching, so all three cleanup steps share the same
        // ten-day boundary.
        val cutOff = DeviceHelper.millisDaysAgo(10)
        val directoryCrop = File(context.applicationContext.cacheDir, "cropSizeImages")
        // A fresh scope means nothing the caller holds can cancel this work, and the function
        // returns before any deletion happens.
        CoroutineScope(Dispatchers.IO).launch {
            LibraryFileHelper.deleteFilesOlderThan(directoryCrop, cutOff)
            // getExternalFilesDir returns null when external storage is unavailable, and in that
            // case this step is skipped while the cache is still cleared.
            context.applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let { directoryClean ->
                LibraryFileHelper.deleteFilesOlderThan(directoryClean, cutOff)
            }
            LibraryFileHelper.clearCacheDir(context.applicationContext)
        }
    }

    /**
     * Unlike cleanUpInternalStorage, this empties the same folders whatever the age of their
     * files.
     */
    fun cleanUpInternalStorageAll(context: Context){
        val directoryCrop = File(context.applicationContext.cacheDir, "cropSizeImages")
        CoroutineScope(Dispatchers.IO).launch {
            LibraryFileHelper.clearDirectory(directoryCrop)
            context.applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let { directoryClean ->
                LibraryFileHelper.clearDirectory(directoryClean)
            }

            LibraryFileHelper.clearCacheDir(context.applicationContext)
        }
    }

    /**
     * Writes into placeImages, the folder that cleanUpAllFilesInPlacesDirectory clears.
     */
    suspend fun savePlaceImage(context: Context, imageToSave: Drawable, filename: String) = context.applicationContext.filesDir.let { directory -> LibraryFileHelper
        .saveDrawableToFile(File(directory, "placeImages"), imageToSave, filename)}

    /**
     * Targets the same folder as saveDrawable and differs from it only in being a suspend
     * function.
     */
    suspend fun saveVehicleImage(context: Context, imageToSave: Drawable, filename: String) = context.applicationContext.filesDir.let { directory -> LibraryFileHelper
        .saveDrawableToFile(File(directory, "vehicleImages"), imageToSave, filename)}

}
