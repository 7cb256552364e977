/*
 * Holds a Bluetooth device's address and name and converts it in two ways: to and from a Parcel,
 * and to and from JSON through Gson with a custom adapter. toData and fromData wrap toJson and
 * fromJson, so that adapter defines the stored string form. Identity rests on the address:
 * hashCode and isContentSame use it alone, while equals also needs the names to match.
 */
package za.co.elrebex.triplogbookandroid.models

import com.google.gson.GsonBuilder
import android.os.Parcel
import android.os.Parcelable
import app.json.adapters.VehicleConnectedDeviceBluetoothDeviceAdapter
import app.ui.library.ListItem
import java.lang.reflect.Type

class VehicleConnectedDeviceBluetoothDevice(val address: String, val name: String):
    Parcelable, ListItem {

    companion object FACTORY {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleConnectedDeviceBluetoothDevice> = object : Parcelable.Creator<VehicleConnectedDeviceBluetoothDevice> {
            override fun createFromParcel(parcel: Parcel): VehicleConnectedDeviceBluetoothDevice {
                return VehicleConnectedDeviceBluetoothDevice(parcel)
            }

            override fun newArray(size: Int): Array<VehicleConnectedDeviceBluetoothDevice?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A new parser with the adapter registered for this exact class is built on each call;
         * toJson uses the same setup.
         */
        fun fromJson(theJson: String): VehicleConnectedDeviceBluetoothDevice {
            val type: Type = VehicleConnectedDeviceBluetoothDevice::class.java
            return GsonBuilder()
                .registerTypeAdapter(type, VehicleConnectedDeviceBluetoothDeviceAdapter())
                .create()
                .fromJson(theJson,type)
        }

        /** The device data string of a Bluetooth connected device is this JSON. */
        fun fromData(data: String): VehicleConnectedDeviceBluetoothDevice = fromJson(data)
    }

    override fun getViewType(): Int = 0

    override fun isContentSame(newItem: ListItem): Boolean {
        return newItem is VehicleConnectedDeviceBluetoothDevice && address == newItem.address
    }

    /**
     * Produces "Address: " followed by the raw address, for display.
     */
    fun getAddressDisplay(): String {
        return "Address: ${address}"
    }

    fun toJson(): String {
        val type: Type = VehicleConnectedDeviceBluetoothDevice::class.java
        return GsonBuilder()
            .registerTypeAdapter(type, VehicleConnectedDeviceBluetoothDeviceAdapter())
            .create()
            .toJson(this, type)
    }

    fun getNameDisplay(): String {
        return  "Name: ${name}"
    }

    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false
        other as VehicleConnectedDeviceBluetoothDevice

        return address == other.address
                && name == other.name
    }

    /**
     * Hashes only the address. Equal devices always share an address, so equals and hashCode stay
     * consistent.
     */
    override fun hashCode(): Int {
        return address.hashCode()
    }

    override fun toString(): String {
        return "BTAddress=$address BTName=$name"
    }

    /**
     * Reads the two strings in the order writeToParcel writes them. !! throws on a null string,
     * which this class's writer never produces because both fields are non-null vals.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The string form that FACTORY.fromData parses back; both sides go through the same adapter.
     */
    fun toData(): String = toJson()

    /**
     * Read-only aliases for address and name, under the names other code reads them by.
     */
    val bluetoothDeviceAddress: String get() = address

    val bluetoothDeviceName: String get() = name
}
