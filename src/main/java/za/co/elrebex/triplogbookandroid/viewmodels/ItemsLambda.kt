/*
 * Forwards each new list of backup items to the MediatorLiveData, and then asks the model to
 * reload its items.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.models.BackupItem

internal class ItemsLambda (
    private val model: FragmentBackupsViewModel,
    private val liveData: MediatorLiveData<List<BackupItem>>) : Function1<List<BackupItem>?, Unit> {

    override operator fun invoke(value: List<BackupItem>?) {
        liveData.postValue(value)
        // reloadItems runs in a new coroutine on uiScope, and invoke returns without waiting for
        // it.
        model.uiScope.launch {
            model.reloadItems()
        }
    }
}
