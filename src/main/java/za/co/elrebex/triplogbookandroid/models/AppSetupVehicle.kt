/*
 * Describes one vehicle as the setup flow sees it and carries it between components as a
 * Parcelable. Instances are built either from a stored Vehicle through fromVehicle or from a
 * parcel. The parcel constructor must read fields in exactly the order writeToParcel writes them.
 * Equality compares all fields while hashing uses only the id, so equal instances still hash
 * alike. The companion also offers a name-ordering comparator, and summary turns a vehicle into a
 * picker entry.
 */
package za.co.elrebex.triplogbookandroid.models

import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import za.co.brivevo.librarygeneralhelperforlibraries.pickers.LibraryGeneralHelperLibsPickerItem as ListItem

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleConnectedDeviceType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

data class AppSetupVehicle(
    val vehicleId: String,
    val vehicleName: String,
    val vehicleMake: String,
    val vehicleModel: String,
    val vehicleImageThumbnail: Uri?,
    val connectedDeviceType: EnumVehicleConnectedDeviceType?,
    val vehicleAndroidAuto: Boolean,
    val isDefaultForLoggingPlaces: Boolean,
    val vehicleTripTrigger: EnumVehicleTripTrigger,
    val vehicleTripTriggerDependencyExplained: Boolean): Parcelable {

    val isConnectedViaBluetooth: Boolean
        get() {
            // False when no connected device type is set.
            return connectedDeviceType == EnumVehicleConnectedDeviceType.Bluetooth
        }

    val summary: ListItem
        get() {
            return ListItem(
                "vehicle",
                vehicleId,
                vehicleName
            )
        }

    /**
     * The four strings are asserted non-null, so a parcel holding a null id, name, make or model
     * throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the class-typed overload is used; older versions fall back to the call
            // that takes only a class loader.
            parcel.readParcelable(
                Uri::class.java.classLoader,
                Uri::class.java)
        } else {
            parcel.readParcelable(Uri::class.java.classLoader)
        },
        parcel.readString()?.let { EnumVehicleConnectedDeviceType.fromValue(it) },
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()?.let { EnumVehicleTripTrigger.fromValue(it) } ?: EnumVehicleTripTrigger.None,
        parcel.readByte() != 0.toByte()
    ) {
    }

    // Hashes on the vehicle id only
    override fun hashCode(): Int {
        return vehicleId.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleId)
        parcel.writeString(vehicleName)
        parcel.writeString(vehicleMake)
        parcel.writeString(vehicleModel)
        parcel.writeParcelable(vehicleImageThumbnail, flags)
        parcel.writeString(connectedDeviceType?.value)
        parcel.writeByte(if (vehicleAndroidAuto) 1 else 0)
        parcel.writeByte(if (isDefaultForLoggingPlaces) 1 else 0)
        // Written as its value string. On reading, a null string becomes
        // EnumVehicleTripTrigger.None, whereas a null device type string stays null.
        parcel.writeString(vehicleTripTrigger.value)
        parcel.writeByte(if (vehicleTripTriggerDependencyExplained) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppSetupVehicle> {
        override fun createFromParcel(parcel: Parcel): AppSetupVehicle {
            return AppSetupVehicle(parcel)
        }

        override fun newArray(size: Int): Array<AppSetupVehicle?> {
            return arrayOfNulls(size)
        }

        /**
         * Orders by vehicleName using String's natural, case-sensitive order, so "Zed" sorts
         * before "audi". Both arguments must be non-null or the !! throws.
         */
        val NAME_COMPARATOR = object : Comparator<AppSetupVehicle> {
            override fun compare(o1: AppSetupVehicle?, o2: AppSetupVehicle?): Int {
                return compareValues(
                    o1!!.vehicleName,
                    o2!!.vehicleName
                )
            }
        }

        fun fromVehicle(vehicle: Vehicle): AppSetupVehicle {
            // vehicleAndroidAuto and vehicleTripTriggerDependencyExplained always start false
            // here, and connectedDeviceType is null when the vehicle has no connected device.
            return AppSetupVehicle(
                vehicleId = vehicle.vehicleId,
                vehicleName = vehicle.displayName,
                vehicleMake = vehicle.make,
                vehicleModel = vehicle.model,
                vehicleImageThumbnail = vehicle.imageThumbUri,
                connectedDeviceType = vehicle.connectedDevice?.deviceType,
                vehicleAndroidAuto = false,
                isDefaultForLoggingPlaces = vehicle.isDefaultForLoggingPlaces,
                vehicleTripTrigger = vehicle.vehicleTripTrigger,
                vehicleTripTriggerDependencyExplained = false
            )
        }
    }
}
