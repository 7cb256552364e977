package za.co.elrebex.triplogbookandroid.viewmodels

import results.Result2
import androidx.lifecycle.MediatorLiveData

// Publishes the places of a successful result, otherwise an empty list.
internal class PlacesUpdater(
        private val output: MediatorLiveData<List<*>>
) : (Result2<List<*>>) -> Unit
{
    override fun invoke(result: Result2<List<*>>)
    {
        // Every result that is not Success gives a new empty list instead.
        output.setValue(if(result is Result2.Success<List<*>>) result.data
                 else                                   ArrayList<Any?>())
    }
}
