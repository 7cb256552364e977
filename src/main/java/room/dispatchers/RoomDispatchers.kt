/*
 * Gives each RoomDatabase one coroutine dispatcher for queries and one for transactions, built
 * lazily from its executors and cached in backingFieldMap.
 */
package room.dispatchers

import androidx.room.RoomDatabase
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.CoroutineDispatcher

internal fun RoomDatabase.queryDispatcher(): CoroutineDispatcher {
    return backingFieldMap.getOrPut(QUERY_DISPATCHER) { queryExecutor.asCoroutineDispatcher() } as CoroutineDispatcher
}

internal fun RoomDatabase.transactionDispatcher(): CoroutineDispatcher {
    return backingFieldMap.getOrPut(TRANSACTION_DISPATCHER) { transactionExecutor.asCoroutineDispatcher() } as CoroutineDispatcher
}

/**
 * The two keys must differ, or both calls would share one cached dispatcher.
 */
private const val QUERY_DISPATCHER = "QueryDispatcher"
private const val TRANSACTION_DISPATCHER = "TransactionDispatcher"
