package za.co.elrebex.triplogbookandroid.models

import app.listpopup.ItemLabelProvider

/**
 * A trip type as lists and filters show it (Business, Private, ...). The "all" option stands for
 * no trip type filter.
 */
class TripType(val tripTypeId: Int, val tripTypeDescription: String) : ItemLabelProvider {

    override fun getLabel(): String = tripTypeDescription

    /** A trip type made from a stored one, as the report items name it. */
    interface TripTypeFactory {
        fun fromLocalTripType(localTripType: za.co.elrebex.triplogbookandroid.data.entities.LocalTripType): TripType
    }

    companion object : TripTypeFactory {
        const val allOptionId = -10

        @JvmStatic
        fun createAllOption() = TripType(allOptionId, "All Trip Types")

        override fun fromLocalTripType(localTripType: za.co.elrebex.triplogbookandroid.data.entities.LocalTripType): TripType =
            TripType(localTripType.tripTypeId, localTripType.tripTypeDescription)

        /** The trip type of a stored one, such as the entry standing for all trip types. */
        fun create(id: za.co.elrebex.triplogbookandroid.data.entities.LocalTripType): TripType = fromLocalTripType(id)
    }
}
