/*
 * Saves an edited vehicle to the local database, then brings the related records into line: the
 * last-selected vehicle, the odometer of the trip in progress, the default vehicle for places
 * logging, the connected device and the stored images. Most steps are joined or awaited before the
 * next one starts, so later reads see the earlier writes. The previous vehicle is compared with
 * the new one to decide whether trigger conducts are cleared and which image files are removed.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import za.co.brivevo.libraryfilehelper.LibraryFileHelper
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.localstorage.ProjectFileHelper
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

suspend fun CoroutineScope.updateLocalVehicleAndRelated(
    database: ProjectDatabase,
    vehicle: Vehicle,
    scope: CoroutineScope,
    previousVehicle: Vehicle,
    vehicleIsDefaultForPlacesLogging: Boolean,
    imageMainChanged: Boolean,
    imageThumbChanged: Boolean,
    imageMainDrawable: Drawable?,
    imageMainName: String?,
    imageThumbDrawable: Drawable?,
    imageThumbName: String?,
    context: Context
) {
    // The last-selected id is read before the vehicle is updated so it can be written back
    // afterwards; when there is none, updateLocalVehicleLastSelectedRandom is used instead.
    val lastSelectedId = LocalVehicle.getLocalVehicleLastSelectedIdAsync(database, this).await()

    //Update the vehicle in the local database
    var vehicleUpdatedJob = LocalVehicle.updateLocalVehicle(vehicle, database, scope)
    // Joined so that the vehicle row is written before the selection, odometer and default steps
    // below run.
    vehicleUpdatedJob.join()

    if (lastSelectedId != null)
        LocalVehicle.updateLocalVehicleLastSelected(lastSelectedId, database, this).join()
    else
        LocalVehicle.updateLocalVehicleLastSelectedRandom(database, this).join()

    // Keeps the last odometer of the trip in progress for this vehicle id equal to the vehicle's
    // current odometer.
    LocalTripInProgress.updateLastTripOdometer(database, this, vehicle.vehicleId, vehicle.currentOdometer).join()

    // Only a vehicle with a Places trip trigger affects the default choice here, while the call
    // after this block runs whatever the trigger is.
    if (vehicle.tripTrigger == ProjectConstants.EnumVehicleTripTrigger.Places) {
        if (vehicleIsDefaultForPlacesLogging) {
            LocalVehicle.updateLocalVehicleDefaultForPlacesLogging(
                vehicle.vehicleId,
                database,
                this
            ).join()
        }
        else {
            //Here we check if there are any other vehicles that are default
            val vehicleDefaultForPlacesLogging = LocalVehicle.getLocalVehicleDefaultForPlacesLoggingAsync(database, this).await()
            // When this vehicle is not marked as default, the id of the existing default vehicle
            // is passed back in, so the flag stays where it was.
            if (vehicleDefaultForPlacesLogging != null) {
                LocalVehicle.updateLocalVehicleDefaultForPlacesLogging(
                    vehicleDefaultForPlacesLogging.vehicleId,
                    database,
                    this).join()
            }
        }
    }

    LocalVehicle.updateLocalVehicleDefaultForPlacesLoggingAfterCRUD(database, this).join()

    //If the devices changed, clear the conducts if they exist
    val previousDevice = previousVehicle.connectedDevice
    val currentDevice = vehicle.connectedDevice

    // A change from no device to a device, or from a device to none, counts as changed without
    // comparing identifiers.
    var deviceChanged = if (previousDevice == null && currentDevice != null) true else false
    if (!deviceChanged)
        deviceChanged = if (previousDevice != null && currentDevice == null) true else false
    if (!deviceChanged) {
        // When both devices are present, their identifiers are compared; when both are null, each
        // side gets the same value, so the device counts as unchanged.
        val previousDeviceIdentifier =
            if (previousDevice != null) previousDevice.deviceIdentifier else ""
        val currentDeviceIdentifier =
            if (currentDevice != null) currentDevice.deviceIdentifier else ""
        deviceChanged = previousDeviceIdentifier != currentDeviceIdentifier
    }

    if (deviceChanged)
        // Conducts are cleared only when the connected device differs between the previous vehicle
        // and the edited one.
        LocalVehicle.updateLocalVehicleTriggerConductClear(vehicle.vehicleId, database, scope)

    LocalVehicleConnectedDevice.updateConnectedDevice(database, this, previousVehicle.vehicleId, vehicle.connectedDevice, false, false)

    if (imageMainChanged || imageThumbChanged)
    {
        // The old files are found through the previous vehicle's URIs and are deleted only when
        // both the main and thumb URIs are set.
        val existingImageMainUri = previousVehicle.imageMainUri
        val existingImageThumbUri = previousVehicle.imageThumbUri
        //The image has changed, so delete the existing image
        if (existingImageMainUri != null && existingImageThumbUri != null) {
            LibraryFileHelper.deleteFileByPath(existingImageMainUri.path.toString(), false, null)
            LibraryFileHelper.deleteFileByPath(existingImageThumbUri.path.toString(), false, null)
        }

        // New images are saved only when the main drawable, the thumb drawable and both names are
        // all non-null.
        if (imageMainDrawable == null) {}
        else if (imageMainName == null || imageThumbDrawable == null || imageThumbName == null) {}
        else {
            // saveVehicleImage returns the stored file name, which is written to the vehicle row
            // together with the name that was passed in.
            val imageMainFileNameStored = ProjectFileHelper.saveVehicleImage(
                context,
                imageMainDrawable,
                imageMainName)
            val imageThumbFileNameStored = ProjectFileHelper.saveVehicleImage(
                context,
                imageThumbDrawable,
                imageThumbName)

            //Save the stored image names in the local database
            database.vehicleDao().updateVehicleImages(
                vehicle.vehicleId,
                imageMainFileNameStored,
                imageMainName,
                null,
                imageThumbFileNameStored,
                imageThumbName,
                null)
        }
    }
}
