package za.co.elrebex.triplogbookandroid.utils

/** Names of the local database's tables that entity declarations refer to. */
object Constants {
    object DatabaseTableName {
        const val TABLE_NAME_LOCAL_TRIP_IN_PROGRESS = "LocalTripInProgress"
    }
}
