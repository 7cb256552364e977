/*
 * Summarises the vehicles chosen during app setup, together with a place count and a live-tracking
 * flag, and passes between Android components as a Parcelable. Each derived count walks
 * stateVehicles again on every read and returns 0 when the list is null, while placesVehicles
 * returns null in that case.
 */
package za.co.elrebex.triplogbookandroid.models

import android.os.Parcel
import android.os.Parcelable

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

data class AppSetupState(
    val numberOfPlaces: Int,
    val stateVehicles: List<AppSetupVehicle>?,
    val isUsingLiveTracking: Boolean): Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. A list written as null comes
     * back null from createTypedArrayList, and the live-tracking byte reads as true for any
     * nonzero value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(AppSetupVehicle.CREATOR),
        parcel.readByte() != 0.toByte()
    )

    val vehicleCount: Int
        get() {
            return stateVehicles?.count() ?: 0
        }

    val countDefaultForLoggingPlaces: Int
        get() {
            return stateVehicles?.count { it.isDefaultForLoggingPlaces } ?: 0
        }

    val countTriggerDependencyExplained: Int
        get() {
            return stateVehicles?.count { it.vehicleTripTrigger.hasDependency() } ?: 0
        }

    val countBluetoothTriggers: Int
        get() {
            return stateVehicles?.count { it.vehicleTripTrigger == EnumVehicleTripTrigger.Bluetooth } ?: 0
        }

    val countPlaceTriggers: Int
        get() {
            return stateVehicles?.count { it.vehicleTripTrigger == EnumVehicleTripTrigger.Places } ?: 0
        }

    val placesVehicles: List<AppSetupVehicle>?
        get() {
            return stateVehicles?.filter { it.vehicleTripTrigger == EnumVehicleTripTrigger.Places }
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(numberOfPlaces)
        parcel.writeTypedList(stateVehicles)
        parcel.writeByte(if (isUsingLiveTracking) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static field Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<AppSetupState> {
        override fun createFromParcel(parcel: Parcel): AppSetupState {
            return AppSetupState(parcel)
        }

        override fun newArray(size: Int): Array<AppSetupState?> {
            return arrayOfNulls(size)
        }
    }
}
