/*
 * Describes one line of an auto-logging error: a type with optional text and an optional image
 * resource name. It passes between components as a Parcelable.
 */
package za.co.elrebex.triplogbookandroid.models

import android.os.Parcel
import android.os.Parcelable

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorItemType

data class AutoLoggingErrorItem(
    val itemType: EnumAutoLoggingErrorItemType,
    val itemText: String?,
    val itemImageResourceName: String?): Parcelable {

    /**
     * Reads the type first, then the text and the image name, matching the order in writeToParcel;
     * a null type string throws at the !!.
     */
    constructor(parcel: Parcel) : this(
        EnumAutoLoggingErrorItemType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString()) { }

    // Hashes the item type by its string value
    override fun hashCode(): Int {
        var result = itemType.value.hashCode()
        // Each step multiplies the running value by 31 before adding the next field's hash, with a
        // null field adding 0, in the same pattern as a generated data-class hash.
        result = 31 * result + (itemText?.hashCode() ?: 0)
        result = 31 * result + (itemImageResourceName?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemType.value)
        parcel.writeString(itemText)
        parcel.writeString(itemImageResourceName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AutoLoggingErrorItem> {
        override fun createFromParcel(parcel: Parcel): AutoLoggingErrorItem {
            return AutoLoggingErrorItem(parcel)
        }

        override fun newArray(size: Int): Array<AutoLoggingErrorItem?> {
            return arrayOfNulls(size)
        }
    }
}
