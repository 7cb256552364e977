/*
 * Passes each list, or null, straight on to the MediatorLiveData; if several posts happen before
 * the main thread runs, only the last one is delivered.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData
import za.co.elrebex.triplogbookandroid.models.BackupItem

internal class ListOfBackupItemsLambda (
    private val liveData: MediatorLiveData<List<BackupItem>>) : Function1<List<BackupItem>?, Unit> {

    override operator fun invoke(value: List<BackupItem>?) {
        liveData.postValue(value)
    }
}
