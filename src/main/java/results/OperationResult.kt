package results

/** The outcome of a database operation run in one go: its value, or the exception it ended with. */
sealed class OperationResult {
    data class Success(val value: Any?) : OperationResult()
    data class Failure(val exception: Exception) : OperationResult()
}
