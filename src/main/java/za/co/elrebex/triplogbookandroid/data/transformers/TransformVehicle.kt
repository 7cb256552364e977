/*
 * Turns a LocalVehicle row, with its connected-device row when there is one, into a Vehicle model.
 * A model goes back into a row through the Vehicle.toLocalVehicle extension. That extension is a
 * member of this object, so a caller reaches it only inside a scope such as
 * with(TransformVehicle), and it takes the trigger dates and counts as arguments rather than from
 * the model. On the way back a null cost price or purchase date is stored as 0.0. The other
 * functions read one row into smaller views: financial details, trigger bookkeeping and trigger
 * in/out counts.
 */
package za.co.elrebex.triplogbookandroid.data.transformers

import android.net.Uri
import app.model2.VehicleFinancialInfoGlobal
import app.model2.VehicleFinancialInfoYearly
import app.model2.VehicleTriggerInfo
import models.VehicleTripTriggerConduct
import java.io.File
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicleFinancialYearly
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDevice
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDeviceBluetoothDevice
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Converts vehicles between the LocalVehicle row (with its connected device) and the Vehicle model
 * and the views of a vehicle that other parts read. Images are found by their stored paths.
 */
object TransformVehicle {
    /**
     * Each image Uri is built from its stored absolute path with Uri.fromFile, and a null path
     * leaves the Uri null. The device is converted only when one is given. Both
     * connectedDeviceModifiedUtc and relatedTableModifiedUtc come from the row's single
     * related-table time. The trip trigger number is read through
     * EnumVehicleTripTrigger.fromValue.
     */
    fun toVehicle(entity: LocalVehicle, device: LocalVehicleConnectedDevice?): Vehicle = Vehicle(
        vehicleId = entity.vehicleId,
        vehicleMake = entity.vehicleMake,
        vehicleModel = entity.vehicleModel,
        vehicleRegistration = entity.vehicleRegistration,
        currentOdometer = entity.vehicleCurrentOdometer,
        lastModifiedUtc = entity.vehicleLastModifiedUTCLong,
        lastModifiedById = entity.vehicleLastModifiedById,
        lastModifiedByName = entity.vehicleLastModifiedByName,
        updatedToCloud = entity.vehicleUpdatedToCloud,
        isLastSelected = entity.vehicleIsLastSelected,
        imageMainUri = entity.vehicleImageMainLocalUriAbsolutePath?.let { Uri.fromFile(File(it)) },
        imageMainLocalAbsolutePath = entity.vehicleImageMainLocalUriAbsolutePath,
        imageMainLocalFileName = entity.vehicleImageMainLocalUriFileName,
        imageMainCloudUrl = entity.vehicleImageMainCloudURL,
        imageThumbUri = entity.vehicleImageThumbLocalUriAbsolutePath?.let { Uri.fromFile(File(it)) },
        imageThumbLocalAbsolutePath = entity.vehicleImageThumbLocalUriAbsolutePath,
        imageThumbLocalFileName = entity.vehicleImageThumbLocalUriFileName,
        imageThumbCloudUrl = entity.vehicleImageThumbCloudURL,
        connectedDevice = device?.let { toConnectedDevice(it) },
        connectedDeviceModifiedUtc = entity.localRelatedTableModifiedUTCLong,
        connectedToUserId = entity.vehicleConnectedToUserId,
        isDefaultForNoConnectionLogging = entity.vehicleIsDefaultForNoConnectionLogging,
        ownershipType = entity.vehicleOwnershipType,
        costPrice = entity.vehicleCostPrice,
        dateOfPurchaseUtc = entity.vehicleDateOfPurchaseUTCLong,
        tripTrigger = ProjectConstants.EnumVehicleTripTrigger.fromValue(entity.vehicleTripTrigger),
        isBusyWithOnboarding = entity.vehicleBusyWithOnboarding,
        relatedTableModifiedUtc = entity.localRelatedTableModifiedUTCLong
    )

    /**
     * This form, fromEntity and transform all return exactly what toVehicle returns for the same
     * arguments.
     */
    fun toModel(entity: LocalVehicle, device: LocalVehicleConnectedDevice?): Vehicle = toVehicle(entity, device)

    fun fromEntity(entity: LocalVehicle, device: LocalVehicleConnectedDevice?): Vehicle = toVehicle(entity, device)

    fun transform(entity: LocalVehicle, device: LocalVehicleConnectedDevice?): Vehicle = toVehicle(entity, device)

    /**
     * Builds the model device from its row; it is called only from toVehicle, and only when the
     * vehicle has a device.
     */
    private fun toConnectedDevice(device: LocalVehicleConnectedDevice): VehicleConnectedDevice {
        // The stored type id picks the device type.
        val type = ProjectConstants.EnumVehicleConnectedDeviceType.fromValue(device.connectedDeviceTypeId)
        // The device data is parsed as Bluetooth JSON only for the Bluetooth type. For any other
        // type the parsed device is null and only the raw data string remains.
        val bluetoothDevice = if (type == ProjectConstants.EnumVehicleConnectedDeviceType.Bluetooth)
            VehicleConnectedDeviceBluetoothDevice.fromJson(device.connectedDeviceData) else null
        // Both the raw data string and the parsed Bluetooth device go into the model, so either
        // form can be read from it.
        return VehicleConnectedDevice(device.connectedVehicleId, device.connectedDeviceUniqueIdentifier,
            device.connectedDeviceName, type, device.connectedDeviceData, bluetoothDevice)
    }

    /** The row for this vehicle, with the trigger's dates and counts the caller keeps. */
    fun Vehicle.toLocalVehicle(
        tripTriggerChosenDateTimeUTCLong: Long,
        tripTriggerExplainDependencyDateUTCLong: Long,
        tripTriggerReceivedInCount: Int,
        tripTriggerReceivedInDateUTCLong: Long,
        tripTriggerReceivedOutCount: Int,
        tripTriggerReceivedOutDateUTCLong: Long,
        tripTriggerWarnedNoInOutDateUTCLong: Long
    ): LocalVehicle = LocalVehicle(
        vehicleId = vehicleId,
        vehicleMake = vehicleMake,
        vehicleModel = vehicleModel,
        vehicleRegistration = vehicleRegistration,
        vehicleCurrentOdometer = currentOdometer,
        vehicleLastModifiedUTCLong = lastModifiedUtc,
        vehicleLastModifiedById = lastModifiedById,
        vehicleLastModifiedByName = lastModifiedByName,
        vehicleUpdatedToCloud = updatedToCloud,
        vehicleIsLastSelected = isLastSelected,
        vehicleImageMainLocalUriAbsolutePath = imageMainLocalAbsolutePath,
        vehicleImageMainLocalUriFileName = imageMainLocalFileName,
        vehicleImageMainCloudURL = imageMainCloudUrl,
        vehicleImageThumbLocalUriAbsolutePath = imageThumbLocalAbsolutePath,
        vehicleImageThumbLocalUriFileName = imageThumbLocalFileName,
        vehicleImageThumbCloudURL = imageThumbCloudUrl,
        localRelatedTableModifiedUTCLong = relatedTableModifiedUtc,
        vehicleConnectedToUserId = connectedToUserId,
        vehicleIsDefaultForNoConnectionLogging = isDefaultForNoConnectionLogging,
        vehicleOwnershipType = ownershipType,
        vehicleCostPrice = costPrice ?: 0.0,
        vehicleDateOfPurchaseUTCLong = dateOfPurchaseUtc ?: 0.0,
        vehicleTripTrigger = tripTrigger.value,
        vehicleTripTriggerChosenDateTimeUTCLong = tripTriggerChosenDateTimeUTCLong,
        vehicleTripTriggerExplainDependencyDateUTCLong = tripTriggerExplainDependencyDateUTCLong,
        vehicleTripTriggerReceivedInCount = tripTriggerReceivedInCount,
        vehicleTripTriggerReceivedInDateUTCLong = tripTriggerReceivedInDateUTCLong,
        vehicleTripTriggerReceivedOutCount = tripTriggerReceivedOutCount,
        vehicleTripTriggerReceivedOutDateUTCLong = tripTriggerReceivedOutDateUTCLong,
        vehicleTripTriggerWarnedNoInOutDateUTCLong = tripTriggerWarnedNoInOutDateUTCLong,
        vehicleBusyWithOnboarding = isBusyWithOnboarding
    )

    /**
     * The name is the make and model joined by one space, so make "Alpha" and model "X2" give
     * "Alpha X2". The cost price and purchase date go through as stored.
     */
    fun toVehicleFinancialInfo(entity: LocalVehicle): VehicleFinancialInfoGlobal = VehicleFinancialInfoGlobal(
        entity.vehicleId,
        "${entity.vehicleMake} ${entity.vehicleModel}",
        entity.vehicleOwnershipType,
        entity.vehicleCostPrice,
        entity.vehicleDateOfPurchaseUTCLong
    )

    /**
     * Built through the yearly model's factory. The sort order is widened to a Double, and the
     * row's property data is passed to the factory as stored.
     */
    fun toVehicleFinancialInfoYearly(entity: LocalVehicleFinancialYearly): VehicleFinancialInfoYearly =
        VehicleFinancialInfoYearly.factory.create(
            entity.vehicleId,
            entity.financialCountryKey,
            entity.financialYearId,
            entity.financialYearSortOrder.toDouble(),
            entity.financialPropertyData
        )

    /** A date of 0 is stored for "never" and read as null. */
    fun toVehicleTriggerInfo(entity: LocalVehicle): VehicleTriggerInfo = VehicleTriggerInfo(
        ProjectConstants.EnumVehicleTripTrigger.fromValue(entity.vehicleTripTrigger),
        entity.vehicleTripTriggerChosenDateTimeUTCLong,
        entity.vehicleTripTriggerExplainDependencyDateUTCLong.takeIf { it != 0L },
        entity.vehicleTripTriggerReceivedInCount,
        entity.vehicleTripTriggerReceivedInDateUTCLong.takeIf { it != 0L },
        entity.vehicleTripTriggerReceivedOutCount,
        entity.vehicleTripTriggerReceivedOutDateUTCLong.takeIf { it != 0L },
        entity.vehicleTripTriggerWarnedNoInOutDateUTCLong.takeIf { it != 0L },
        false
    )

    /**
     * Pairs the vehicle's id and its make-model name, built as in toVehicleFinancialInfo, with its
     * received-in and received-out trigger counts.
     */
    fun toVehicleTripTriggerConduct(entity: LocalVehicle): VehicleTripTriggerConduct = VehicleTripTriggerConduct(
        entity.vehicleId,
        "${entity.vehicleMake} ${entity.vehicleModel}",
        entity.vehicleTripTriggerReceivedInCount,
        entity.vehicleTripTriggerReceivedOutCount
    )
}
