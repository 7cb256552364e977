package app.report

import app.model2.FuelLog
import app.model2.MaintenanceLog
import app.model2.OdometerGapOrOverlap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.Vehicle

/**
 * The CSV exports of the reports: a header line and one line per trip, fuel stop, repair, gap or
 * place, each vehicle's lines after the previous vehicle's. Fields are separated by commas, and a
 * field holding a comma, a quote or a line break is quoted (RFC 4180).
 */
object ReportCsv {

    private fun field(value: Any?): String {
        val text = when (value) {
            null -> ""
            is Double -> String.format(Locale.US, "%.2f", value)
            else -> value.toString()
        }
        return if (text.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) "\"" + text.replace("\"", "\"\"") + "\"" else text
    }

    private fun line(vararg values: Any?): String = values.joinToString(",") { field(it) }

    private fun date(utcMillis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(utcMillis))

    private fun vehicleName(vehicle: Vehicle): String = "${vehicle.vehicleMake} ${vehicle.vehicleModel}".trim()

    private fun document(header: String, lines: List<String>): String = (listOf(header) + lines).joinToString("\r\n", postfix = "\r\n")

    /** Every trip of each vehicle: where from and to, why, its odometers and distance, and what was paid on it. */
    fun trips(byVehicle: List<Pair<Vehicle, List<DraraRex>>>, distanceUnit: String): String = document(
        line("Date", "Vehicle", "Registration", "Trip Type", "From", "To", "Reason", "Opening Odometer", "Closing Odometer",
            "Distance ($distanceUnit)", "Fuel Amount", "Fuel Quantity", "Repair Amount", "Confirmed"),
        byVehicle.flatMap { (vehicle, trips) ->
            trips.map { trip ->
                line(
                    date(trip.tripDateTimeUTCLong), vehicleName(vehicle), vehicle.vehicleRegistration, trip.tripTypeDescription,
                    trip.tripTravelFromPlaceDescription ?: trip.tripTravelFromDescriptionManual,
                    trip.tripTravelToPlaceDescription ?: trip.tripTravelToDescriptionManual,
                    trip.tripReasonDescription ?: trip.tripReasonOwnDescription, trip.tripODOOpening, trip.tripODOClosing,
                    trip.tripODOClosing - trip.tripODOOpening, trip.tripFuelAmount, trip.tripFuelQuantityMilliliters?.div(1000.0),
                    trip.tripRepairMaintenanceAmount, if (trip.tripConfirmed) "Yes" else "No"
                )
            }
        }
    )

    /** Every fuel stop of each vehicle: its odometer, what was paid and how much fuel. */
    fun fuel(byVehicle: List<Pair<Vehicle, List<FuelLog>>>): String = document(
        line("Date", "Vehicle", "Registration", "Closing Odometer", "Fuel Amount", "Fuel Quantity"),
        byVehicle.flatMap { (vehicle, logs) ->
            logs.map { log -> line(date(log.fuelDateTimeUtcLong), vehicleName(vehicle), vehicle.vehicleRegistration, log.closingOdo, log.fuelAmount, log.fuelQty) }
        }
    )

    /** Every repair or service of each vehicle: its odometer, amount, details and where it was done. */
    fun maintenance(byVehicle: List<Pair<Vehicle, List<MaintenanceLog>>>): String = document(
        line("Date", "Vehicle", "Registration", "Closing Odometer", "Amount", "Details", "Service Provider"),
        byVehicle.flatMap { (vehicle, logs) ->
            logs.map { log ->
                line(date(log.maintenanceDateTimeUTCLong), vehicleName(vehicle), vehicle.vehicleRegistration, log.closingOdo,
                    log.maintenanceAmount, log.maintenanceReason, log.maintenanceTravelToDescription)
            }
        }
    )

    /** Every gap (or overlap) between two trips: where one trip closed and the next opened, and the difference. */
    fun gaps(byVehicle: List<Pair<Vehicle, List<OdometerGapOrOverlap>>>, distanceUnit: String): String = document(
        line("Vehicle", "Registration", "Closing Date", "Closing Odometer", "Next Opening Date", "Next Opening Odometer", "Difference ($distanceUnit)"),
        byVehicle.flatMap { (vehicle, gaps) ->
            gaps.map { gap ->
                line(vehicleName(vehicle), vehicle.vehicleRegistration, date(gap.closingOdometerDateTimeUTCLong), gap.closingOdometer,
                    date(gap.openingOdometerDateTimeUTCLong), gap.openingOdometer, gap.openingOdometer - gap.closingOdometer)
            }
        }
    )

    /** Every place: its address, position, boundary and how often trips used it. */
    fun places(places: List<Place>): String = document(
        line("Place", "Address", "Latitude", "Longitude", "Boundary (m)", "Used In Trips"),
        places.map { place ->
            line(place.placeDescription, place.placeAddress, place.placeLatitude.toString(), place.placeLongitude.toString(),
                place.placeRadiusInMeters, place.placeUsedInTripLogs)
        }
    )
}
