package za.co.elrebex.triplogbookandroid.data

object LocalDataConstants {
    /** The aggregate a calculation query applies to its expression. */
    enum class QueryCalcType(val sqlFunction: String) { Sum("SUM"), Count("COUNT") }
}
