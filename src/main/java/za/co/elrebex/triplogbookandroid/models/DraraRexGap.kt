/*
 * Holds the two sides of a gap between consecutive trips as a Parcelable value: the earlier trip's
 * id, closing odometer and end time, set against the later trip's id, opening odometer and
 * start-or-end time. The Parcel constructor must read the six fields in the same order that
 * writeToParcel writes them.
 */
package za.co.elrebex.triplogbookandroid.models

import android.os.Parcel
import android.os.Parcelable

data class DraraRexGap(
        val priorTripId: String,
        val priorTripOdometerClosing: Double,
        val priorTripDateEndUTCLong: Long,
        val subsequentTripId: String,
        val subsequentTripOdometerOpening: Double,
        val subsequentTripDateStartOrEndUTCLong: Long
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readLong()
    )

    override fun equals(other: Any?): Boolean {
        val areSame = DraraRexGap::class.java == other?.javaClass
        if (!areSame) {
            return false
        }
        val otherDraraRexGap = other as DraraRexGap
        return priorTripId == otherDraraRexGap.priorTripId &&
                priorTripOdometerClosing == otherDraraRexGap.priorTripOdometerClosing &&
                priorTripDateEndUTCLong == otherDraraRexGap.priorTripDateEndUTCLong &&
                subsequentTripId == otherDraraRexGap.subsequentTripId &&
                subsequentTripOdometerOpening == otherDraraRexGap.subsequentTripOdometerOpening &&
                subsequentTripDateStartOrEndUTCLong == otherDraraRexGap.subsequentTripDateStartOrEndUTCLong
    }

    /**
     * Hashes only priorTripId. This stays consistent with equals, because equal gaps always share
     * that id, but every gap starting from the same prior trip lands in one hash bucket.
     */
    override fun hashCode(): Int = priorTripId.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(priorTripId)
        parcel.writeDouble(priorTripOdometerClosing)
        parcel.writeLong(priorTripDateEndUTCLong)
        parcel.writeString(subsequentTripId)
        parcel.writeDouble(subsequentTripOdometerOpening)
        parcel.writeLong(subsequentTripDateStartOrEndUTCLong)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DraraRexGap> {
        override fun createFromParcel(parcel: Parcel): DraraRexGap = DraraRexGap(parcel)

        override fun newArray(size: Int): Array<DraraRexGap?> = arrayOfNulls(size)
    }
}
