/*
 * Does nothing: the suspend function returns at once with no side effects.
 */
package za.co.elrebex.triplogbookandroid.data

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deleteLocalLogsNoOp() {
}
