/*
 * Wraps the trip type list in Result2.Success as is, keeping null entries and empty lists.
 */
package za.co.elrebex.triplogbookandroid.data

import results.Result2
import za.co.elrebex.triplogbookandroid.models.TripType

private data object TripTypesToResult : (List<TripType?>) -> Result2<Any> {
    override fun invoke(tripTypes: List<TripType?>): Result2<Any> {
        return Result2.Success(tripTypes)
    }
}
