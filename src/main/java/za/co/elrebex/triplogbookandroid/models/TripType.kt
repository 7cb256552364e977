package za.co.elrebex.triplogbookandroid.models

import android.os.Parcel
import android.os.Parcelable
import app.listpopup.ItemLabelProvider

/**
 * A trip type as lists and filters show it (Business, Private, ...). The "all" option stands for
 * no trip type filter.
 */
class TripType(val tripTypeId: Int, val tripTypeDescription: String) : ItemLabelProvider, Parcelable {

    override fun getLabel(): String = tripTypeDescription

    /** The names the rate calculation reads. */
    fun getTripTypeID(): Int = tripTypeId
    fun getTripTypeName(): String = tripTypeDescription

    override fun describeContents(): Int = 0

    /** Id, then description: the order CREATOR reads them back in (a report item carries its trip types). */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(tripTypeId)
        out.writeString(tripTypeDescription)
    }

    /** A stored trip type: it knows the trip type it stands for. */
    interface Stored {
        fun toTripType(): TripType
    }

    /** A trip type made from a stored one, as the report items name it. */
    interface TripTypeFactory {
        fun fromLocalTripType(localTripType: Stored): TripType
    }

    companion object : TripTypeFactory {
        const val allOptionId = -10

        @JvmField
        val CREATOR: Parcelable.Creator<TripType> = object : Parcelable.Creator<TripType> {
            override fun createFromParcel(source: Parcel): TripType = TripType(source.readInt(), source.readString() ?: "")
            override fun newArray(size: Int): Array<TripType?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun createAllOption() = TripType(allOptionId, "All Trip Types")

        override fun fromLocalTripType(localTripType: Stored): TripType = localTripType.toTripType()

        /** The trip type of a stored one, such as the entry standing for all trip types. */
        fun create(id: Stored): TripType = fromLocalTripType(id)
    }
}
