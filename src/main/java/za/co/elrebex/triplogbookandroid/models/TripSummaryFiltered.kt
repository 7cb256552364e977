package za.co.elrebex.triplogbookandroid.models

/**
 * The trips a summary covers: one vehicle (the repository reads it as selectedUnitOfMeasurement)
 * between two optional UTC dates.
 */
class TripSummaryFiltered(
    val selectedUnitOfMeasurement: String?,
    val filterDateFrom: Long?,
    val filterDateTo: Long?
)
