package za.co.elrebex.triplogbookandroid.data

/**
 * Constants of the local database's trip queries.
 */
object LocalDataConstants {
    /** What a calculation query computes over the matching trips. */
    enum class QueryCalcType(val function: String) { Sum("SUM"), Count("COUNT") }
}
