package reports

import za.co.elrebex.triplogbookandroid.data.entities.LocalTripType

/**
 * A break in a vehicle's odometer readings between two trips: the earlier trip (by its date) closes
 * at closingOdometer and the later one opens at openingOdometer. Above it is a gap, below it an
 * overlap.
 */
data class OdometerDiscrepancy(
    val previousTripDateTimeUTCLong: Long,
    val closingOdometer: Double,
    val tripDateTimeUTCLong: Long,
    val openingOdometer: Double
)

/** The distance logged for one trip type. */
data class TripTypeTotal(val tripType: LocalTripType, val total: Float)

/** A vehicle's gaps in a period, its distance by trip type and from the first opening to the last closing. */
data class OdometerGapsResult(
    val gaps: List<OdometerDiscrepancy>,
    val mileagePerTripType: List<TripTypeTotal>,
    val totalMileageFirstOpenLastClose: Double
)
