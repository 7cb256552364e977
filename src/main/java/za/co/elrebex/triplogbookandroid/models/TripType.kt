package za.co.elrebex.triplogbookandroid.models

import app.listpopup.ItemLabelProvider

/**
 * A trip type as lists and filters show it (Business, Private, ...). The "all" option stands for
 * no trip type filter.
 */
class TripType(val tripTypeId: Int, val tripTypeDescription: String) : ItemLabelProvider {

    override fun getLabel(): String = tripTypeDescription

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

        @JvmStatic
        fun createAllOption() = TripType(allOptionId, "All Trip Types")

        override fun fromLocalTripType(localTripType: Stored): TripType = localTripType.toTripType()

        /** The trip type of a stored one, such as the entry standing for all trip types. */
        fun create(id: Stored): TripType = fromLocalTripType(id)
    }
}
