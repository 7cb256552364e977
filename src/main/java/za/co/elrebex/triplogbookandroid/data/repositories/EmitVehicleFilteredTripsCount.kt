/*
 * Emits the current value of a shared integer reference into a flow collector.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

private suspend fun FlowCollector<Int>.emitVehicleFilteredTripsCount(
    count: Ref.IntRef
) {
    emit(count.element)
}
