/*
 * Options for a choose-list screen: an identifier, whether the status bar is dark, a title and the
 * list of general items to show, sent as a Parcelable. The identifier and dark flag also go to the
 * ZalraLorOptions constructor. The parcel carries identifier, flag as a byte, title and typed
 * list, and the Parcel constructor reads them in that order. equals and hashCode use the same four
 * values, so equal lists hash alike.
 */
package za.co.brivevo.zalralor.models

import android.os.Parcel
import android.os.Parcelable

data class ZalraLorOptionsGeneralItemList(
    val thisChooseListIdentifier: String,
    val thisStatusBarIsDark: Boolean,
    val viewTitle: String,
    val listOfItems: ArrayList<ZalraLorGeneralItemSingle<Parcelable>>
): ZalraLorOptions(thisChooseListIdentifier, thisStatusBarIsDark), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.createTypedArrayList(ZalraLorGeneralItemSingle.CREATOR) as ArrayList<ZalraLorGeneralItemSingle<Parcelable>>
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thisChooseListIdentifier)
        // Written as 1 or 0 to match the byte read in the Parcel constructor.
        parcel.writeByte(if (statusBarIsDark) 1 else 0)
        parcel.writeString(viewTitle)
        parcel.writeTypedList(listOfItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZalraLorOptionsGeneralItemList> {
        override fun createFromParcel(parcel: Parcel): ZalraLorOptionsGeneralItemList {
            return ZalraLorOptionsGeneralItemList(parcel)
        }

        override fun newArray(size: Int): Array<ZalraLorOptionsGeneralItemList?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZalraLorOptionsGeneralItemList) return false

        if (thisChooseListIdentifier != other.thisChooseListIdentifier) return false
        if (statusBarIsDark != other.statusBarIsDark) return false
        if (viewTitle != other.viewTitle) return false
        // List equality compares elements pairwise in order using the item equals, so the same
        // items in another order are unequal.
        if (listOfItems != other.listOfItems) return false

        return true
    }

    override fun hashCode(): Int {
        var result = thisChooseListIdentifier.hashCode()
        result = 31 * result + statusBarIsDark.hashCode()
        result = 31 * result + viewTitle.hashCode()
        result = 31 * result + listOfItems.hashCode()
        return result
    }
}
