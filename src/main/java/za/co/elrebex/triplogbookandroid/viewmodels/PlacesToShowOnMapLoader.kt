package za.co.elrebex.triplogbookandroid.viewmodels

import results.Result2
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

/**
 * Loads places to show on the map.
 * Converts local entities to model objects and updates the places LiveData.
 */
class PlacesToShowOnMapLoader(
    private val result: Result2<List<LocalPlace>>,
    private val viewModel: FragmentPlaceAddEditViewModel
) {

    suspend fun load() {
        // Assumes the result is Success; any other result throws ClassCastException here.
        val localPlaces = (result as Result2.Success).data
        val places = ProjectUtils.createMultipleModelsFromLocalEntities(localPlaces) { localEntity ->
            LocalPlace.convertToPlace(localEntity)
        }
        // LiveData value is assigned directly, so this must run on the main thread.
        viewModel.placesLive.value = places
    }
}
