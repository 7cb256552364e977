/*
 * Forwards every list emitted by one error flow into the collector, choosing the unfiltered flow
 * for the All category and a category-filtered flow for any other category.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import za.co.elrebex.triplogbookandroid.data.entities.LocalAutoLoggingError
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAutoLoggingErrorCategory

private suspend fun RepositoryAutoLoggingErrors.flatMapLatestCategory(
    collector: FlowCollector<List<LocalAutoLoggingError>?>,
    category: EnumAutoLoggingErrorCategory
) {
    // Suspends until the chosen flow completes.
    return collector
        .emitAll (
            if (category == EnumAutoLoggingErrorCategory.All) {
                getAllErrorsFlow()
            } else {
                getErrorsFlowByCategory(category.value)
            }
        )
}
