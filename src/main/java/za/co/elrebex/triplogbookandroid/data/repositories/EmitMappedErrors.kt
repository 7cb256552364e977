package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.flow.FlowCollector
import app.mapper.AutoLoggingErrorMapper
import za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorType

internal suspend fun RepositoryAutoLoggingErrors.emitMappedErrors(
    collector: FlowCollector<List<AutoLoggingError>?>,
    errors: List<LocalAutoLoggingError>?
) {
    // A null source list is emitted as null, not empty; error order is kept.
    return collector.emit(
        errors?.map { local ->
            val error = AutoLoggingErrorMapper.instance.toModel(local)
            // Only LongRunningTrips errors get the extra count; other types pass through as
            // mapped.
            if (error.type == EnumAutoLoggingErrorType.LongRunningTrips) {
                // Suspends until the long running trip count has been read; the count is read again
                // for each LongRunningTrips error in the list.
                val longRunningTripCount = getAutoLoggingErrorLongRunningTripCount()
                // Return modified error model
                AutoLoggingError.withLongRunningTripCount(error, longRunningTripCount)
            } else {
                // Return original error model
                error
            }
        }
    )
}
