package za.co.elrebex.triplogbookandroid.data.repositories

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import za.co.elrebex.triplogbookandroid.data.LocalDataConstants.QueryCalcType
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex

/**
 * Sum or count of an expression over one vehicle's trips of one trip type, between two optional
 * UTC dates (both ends included).
 */
fun LocalDraraRex.Companion.buildCalculationQuery(
    calcType: QueryCalcType,
    expression: String,
    vehicleId: String?,
    fromUtc: Long?,
    toUtc: Long?,
    tripType: Int
): SupportSQLiteQuery {
    val (where, args) = vehicleDateRange(vehicleId, fromUtc, toUtc)
    where.add("tripTypeId = ?")
    args.add(tripType)
    return SimpleSQLiteQuery(
        "SELECT ${calcType.sqlFunction}($expression) FROM LocalDraraRex WHERE " + where.joinToString(" AND "),
        args.toTypedArray()
    )
}

/** The vehicle's first (earliest) or last (latest) trip between two optional UTC dates. */
fun LocalDraraRex.Companion.buildBoundaryTripQuery(
    vehicleId: String,
    fromUtc: Long?,
    toUtc: Long?,
    isFirstTrip: Boolean
): SupportSQLiteQuery {
    val (where, args) = vehicleDateRange(vehicleId, fromUtc, toUtc)
    return SimpleSQLiteQuery(
        "SELECT * FROM LocalDraraRex WHERE " + where.joinToString(" AND ") +
            " ORDER BY tripDateTimeUTCLong " + (if (isFirstTrip) "ASC" else "DESC") + " LIMIT 1",
        args.toTypedArray()
    )
}

private fun vehicleDateRange(vehicleId: String?, fromUtc: Long?, toUtc: Long?): Pair<ArrayList<String>, ArrayList<Any?>> {
    val where = arrayListOf("tripVehicleId = ?")
    val args = arrayListOf<Any?>(vehicleId)
    fromUtc?.let { where.add("tripDateTimeUTCLong >= ?"); args.add(it) }
    toUtc?.let { where.add("tripDateTimeUTCLong <= ?"); args.add(it) }
    return Pair(where, args)
}
