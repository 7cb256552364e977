/*
 * Reads a count from local settings into the caller's IntRef; unlike the sibling readers, failures
 * propagate uncaught.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalSetting

suspend fun RepositoryAutoLoggingErrors.autoLoggingErrorsFlowCount(coroutineScope: CoroutineScope, count: Ref.IntRef) {
    count.element = LocalSetting.getCount(database, coroutineScope).await()
}
