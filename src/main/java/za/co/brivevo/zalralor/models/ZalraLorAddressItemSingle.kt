/*
 * Holds one address with its coordinates and moves it through an Android Parcel. The Parcel
 * constructor reads id, text, latitude and longitude in the same order writeToParcel writes them,
 * so the two must change together. equals compares all four fields while the hash uses only the
 * coordinates, which stays consistent because equal objects share coordinates.
 */
package za.co.brivevo.zalralor.models

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

/**
 * addressId defaults to a fresh random UUID string, so two items built from the same text and
 * coordinates without an explicit id are not equal.
 */
data class ZalraLorAddressItemSingle(
    val addressId: String = UUID.randomUUID().toString(),
    val addressString: String,
    val latitude: Double,
    val longitude: Double
): Parcelable {
    /**
     * The !! on each string means a parcel holding a null string throws here, so the parcel should
     * come from writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun equals(other: Any?): Boolean {
        // A null other fails this check because other?.javaClass is then null.
        if (javaClass != other?.javaClass)
            return false

        other as ZalraLorAddressItemSingle

        if (addressId != other.addressId)
            return false
        if (addressString != other.addressString)
            return false
        if (latitude != other.latitude)
            return false
        if (longitude != other.longitude)
            return false

        return true

    }

    // Only the coordinates take part in the hash
    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressId)
        parcel.writeString(addressString)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZalraLorAddressItemSingle> {
        override fun createFromParcel(parcel: Parcel): ZalraLorAddressItemSingle {
            return ZalraLorAddressItemSingle(parcel)
        }

        override fun newArray(size: Int): Array<ZalraLorAddressItemSingle?> {
            return arrayOfNulls(size)
        }
    }
}
