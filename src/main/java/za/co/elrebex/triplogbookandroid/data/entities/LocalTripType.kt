/*
 * Holds a trip type's id and description, converts itself to the TripType model through the Stored
 * interface, and looks up a stored trip type by id on Dispatchers.IO.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

data class LocalTripType (
    val tripTypeId: Int,
    var tripTypeDescription: String
) : za.co.elrebex.triplogbookandroid.models.TripType.Stored {

    override fun toTripType() = za.co.elrebex.triplogbookandroid.models.TripType(tripTypeId, tripTypeDescription)

    companion object {

        //get a trip type async
        fun getLocalTripTypeAsync (db: ProjectDatabase, scope: CoroutineScope, tripTypeId: Int) =
            scope.async(Dispatchers.IO) {
                // The Deferred resolves to whatever getById returns for this id.
                db.tripTypeDao().getById(tripTypeId)

            }
    }

}
