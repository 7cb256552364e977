package za.co.elrebex.triplogbookandroid.models

import app.listpopup.ItemLabelProvider

/**
 * A trip type as lists and filters show it (Business, Private, ...). The "all" option stands for
 * no trip type filter.
 */
class TripType(val tripTypeId: Int, val tripTypeDescription: String) : ItemLabelProvider {

    override fun getLabel(): String = tripTypeDescription

    companion object {
        const val allOptionId = -10

        @JvmStatic
        fun createAllOption() = TripType(allOptionId, "All Trip Types")
    }
}
