package za.co.elrebex.triplogbookandroid.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import results.Result2
import za.co.elrebex.triplogbookandroid.models.Metric

/**
 * Called when there is a problem finding the default distance metric to use.
 * @param ex exception thrown when finding out distance metric to use.
 */
internal fun RepositoryDraraRex.observeDefaultDistanceMetricFailure(ex: Exception)=
    liveData<Result2<Metric?>> {
        // Todo: Add logging remote.
        emit(Result2.Failure(
            exception = ex
        ))
    }
