/*
 * Wraps a source flow so that each emitted list of local errors is converted and emitted
 * downstream by emitMappedErrors; nothing runs until the returned flow is collected.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError

/**
 * [Flow] of [LocalAutoLoggingError] lists that are mapped to [AutoLoggingError] lists.
 */
private fun RepositoryAutoLoggingErrors.mapAutoLoggingErrors(
    source: Flow<List<LocalAutoLoggingError>?>
): Flow<List<AutoLoggingError>?> = object : Flow<List<AutoLoggingError>?> {
    override suspend fun collect(collector: FlowCollector<List<AutoLoggingError>?>) {
        // A null source list is emitted as null.
        source.collect { errors -> emitMappedErrors(collector, errors) }
    }
}
