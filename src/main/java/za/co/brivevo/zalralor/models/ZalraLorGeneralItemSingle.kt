/*
 * Wraps an id, a description and an optional Parcelable payload so that any Parcelable can travel
 * as an item in a parcelled list. writeToParcel writes id, description, then the payload through
 * the generic helper. The Parcel constructor reads them back in that order. item is typed as plain
 * Parcelable?, and CREATOR always produces the Parcelable-typed variant, which is what
 * ZalraLorOptionsGeneralItemList stores and rebuilds with createTypedArrayList.
 */
package za.co.brivevo.zalralor.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readGenericParcelable
import app.parcel.writeGenericParcelable

/**
 * The JvmName annotations make Java code see these getters as getItemId and getItemDescription.
 */
class ZalraLorGeneralItemSingle<T : Parcelable>(
    @get:JvmName("getItemId") val zalraLorGeneralItemSingleItemId: String,
    @get:JvmName("getItemDescription") val zalraLorGeneralItemSingleItemDescription: String,
    val item: Parcelable?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readGenericParcelable()
    ) {
    }

    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass)
            return false

        other as ZalraLorGeneralItemSingle<*>

        if (zalraLorGeneralItemSingleItemId != other.zalraLorGeneralItemSingleItemId)
            return false

        if (zalraLorGeneralItemSingleItemDescription != other.zalraLorGeneralItemSingleItemDescription)
            return false

        // The payloads are compared with their own equals, so two items with separately rebuilt
        // payloads match only if the payload type defines equality.
        if (this.item != other.item)
            return false

        return true
    }

    // Only the id takes part in the hash
    override fun hashCode(): Int {
        // Equal items always share the id, so hashing it alone stays consistent with equals.
        return zalraLorGeneralItemSingleItemId.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(zalraLorGeneralItemSingleItemId)
        parcel.writeString(zalraLorGeneralItemSingleItemDescription)
        parcel.writeGenericParcelable(item, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZalraLorGeneralItemSingle<Parcelable>> =
            object : Parcelable.Creator<ZalraLorGeneralItemSingle<Parcelable>> {
                override fun createFromParcel(parcel: Parcel): ZalraLorGeneralItemSingle<Parcelable> {
                    return ZalraLorGeneralItemSingle(parcel)
                }

                override fun newArray(size: Int): Array<ZalraLorGeneralItemSingle<Parcelable>?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
