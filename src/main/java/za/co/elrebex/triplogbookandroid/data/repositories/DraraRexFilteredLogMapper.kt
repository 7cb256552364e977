/*
 * Turns one stored trip entity into a DraraRex model, using the distance and fuel units held by
 * the filter and re-reading the show-trip-gaps preference from the repository's context on every
 * call.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import app.data.ElreBexPreferences
import app.model2.TripLogsFilteredWithDistanceMetric
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.models.DraraRex

internal class DraraRexFilteredLogMapper (private val _repository: RepositoryDraraRex, private val _filter: TripLogsFilteredWithDistanceMetric) {
    suspend operator fun invoke(log: LocalDraraRex) : DraraRex {
        val showTripGaps = ElreBexPreferences.instance.isShowTripGaps(_repository.context)
        return LocalDraraRex.getDraraRexFromEntityAndRelatedData(log, _filter.distanceMetricToUse, _filter.fuelUnitToUse, _repository.database, showTripGaps)
    }
}
