package za.co.elrebex.triplogbookandroid.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import results.Result2
import za.co.elrebex.triplogbookandroid.models.FuelUnit

/**
 * Called when there is a problem finding the default fuel unit to use.
 * @param ex exception thrown when finding out fuel unit to use.
 */
internal fun RepositoryDraraRex.observeDefaultFuelUnitFailure(ex: Exception)=
    liveData<Result2<FuelUnit?>> {
        // Todo: Add logging remote.
        emit(Result2.Failure(
            exception = ex
        ))
    }
