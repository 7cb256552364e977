package results

/**
 * What an insert, update or delete hands back instead of throwing: the saved value, or the
 * exception that stopped it.
 */
sealed class InsertTripResult {
    data class InsertTripSuccess(val value: Any?) : InsertTripResult()
    data class InsertTripFailure(val exception: Exception) : InsertTripResult()
}
